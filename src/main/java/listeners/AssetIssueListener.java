package listeners;

/** Hears a tap on a work flow row's "issue" button. */
public interface AssetIssueListener {
    void issueAsset(int assetId);
}
