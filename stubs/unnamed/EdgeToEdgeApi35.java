// Stand-in for the activity library's edge-to-edge of API 35 and later: the bars are already transparent there, so it is API 30's.
package unnamed;

public class EdgeToEdgeApi35 extends EdgeToEdgeApi30 {
}
