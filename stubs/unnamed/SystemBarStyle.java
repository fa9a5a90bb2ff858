// Stand-in for the activity library's system bar style: the scrims for light and dark mode and the test that picks one.
package unnamed;

public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final ColorProvider colorProvider;

    public SystemBarStyle(int lightScrim, int darkScrim, ColorProvider colorProvider) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.colorProvider = colorProvider;
    }

    public int getScrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
