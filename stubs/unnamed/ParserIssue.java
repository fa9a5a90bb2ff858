// Stand-in for the bundled media library's parser problem report: only the type the app's code uses.
package unnamed;

public interface ParserIssue {
}
