package app.api.contract;

/**
 * The contract that ComicRepository serves.
 */
public interface ComicSource extends app.remote.api.ComicApi {
}
