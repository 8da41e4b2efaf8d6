package app.base.model;

/**
 * Base of the repositories in app/api/impl.
 */
public abstract class BaseRepository {
}
