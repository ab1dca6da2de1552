// Stand-in for the mobile ads SDK's video controller (members on its base cb.j_2).
package ads;

public class VideoController extends cb.j_2 {
}
