package response;

/**
 * Result of a server call; this build makes none, so StudyConfig only names it as a return type.
 */
public class ResponseTask<T> {
}
