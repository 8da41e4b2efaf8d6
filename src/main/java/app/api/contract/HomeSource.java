package app.api.contract;

/**
 * The contract that HomeRepository serves.
 */
public interface HomeSource extends app.remote.api.HomeApi {
}
