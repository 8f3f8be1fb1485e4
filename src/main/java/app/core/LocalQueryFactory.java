/*
 * Turns a SQL query into a flow of series read from the app database. query casts the delegate
 * repository to SeriesDetailsRepository to reach its database, then hands the database and the SQL
 * to categorySeriesFlow.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.SeriesEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Builds flows that run a query against the local database.
 */
public final class LocalQueryFactory {
  public final CatalogRepository delegate;

  public LocalQueryFactory(CatalogRepository delegate) {
    this.delegate = delegate;
  }

  public final Flow<List<SeriesEntity>> query(String sql) {
    // The delegate must be a SeriesDetailsRepository; any other CatalogRepository makes this cast
    // throw ClassCastException.
    SeriesDetailsRepository repository = (SeriesDetailsRepository) delegate;
    AppDatabase database = repository.database;
    return CatalogQueriesKt.categorySeriesFlow(database, sql);
  }

}
