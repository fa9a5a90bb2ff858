// Stand-in for an androidx activity-result contract: only the members the app's code uses (nothing launches one).
package unnamed;

public final class ResultContract {
    public ResultContract(byte type) {
    }
}
