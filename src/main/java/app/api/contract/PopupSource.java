package app.api.contract;

/**
 * The contract that PopupRepository serves.
 */
public interface PopupSource extends app.remote.api.PopupApi {
}
