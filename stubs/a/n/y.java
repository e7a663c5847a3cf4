package a.n;

/**
 * Stand-in for the lifecycle library's ViewModel: state kept by an activity.
 */
public class y {
}
