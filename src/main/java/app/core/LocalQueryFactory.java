package app.core;

/**
 * Builds flows that run a query against the local database.
 */
public final class LocalQueryFactory {
  public final DataSource delegate;

  public LocalQueryFactory(DataSource delegate) {
    this.delegate = delegate;
  }

  public final MappedFlow query(String sql) {
    // Throws ClassCastException unless the delegate is a SeriesDetailsRepository.
    SeriesDetailsRepository repository = (SeriesDetailsRepository) delegate;
    LocalDatabase database = repository.database;
    // Database access runs only when the flow is collected.
    ColdFlow flow = FlowSharing.fromBlock(new ObjectBoxQueryFlow(sql, database, null, 2));
    return new MappedFlow(flow, 3);
  }

}
