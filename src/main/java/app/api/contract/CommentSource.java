package app.api.contract;

/**
 * The contract that CommentRepository serves.
 */
public interface CommentSource extends app.remote.api.CommentApi {
}
