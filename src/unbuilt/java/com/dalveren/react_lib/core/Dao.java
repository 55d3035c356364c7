/*
 * Declares the data access operations for one entity type T keyed by ID: creating, reading,
 * updating and deleting single objects and collections, raw and prepared SQL queries, table
 * creation and removal, iterators over results, object caching, auto-commit control and change
 * observers. The nested DaoObserver and CreateOrUpdateStatus types carry change notifications and
 * the outcome of createOrUpdate. Most methods throw SQLException when the database call fails, so
 * callers must handle it.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Interface for all Dao implementations.
 */
public interface Dao<T, ID> extends DaoIterable<T> {

	/**
	 * Callback with no arguments, added through registerObserver and removed through
	 * unregisterObserver.
	 */
	interface DaoObserver {
		void onChange();
	}

	/**
	 * Result of createOrUpdate: two flags for which path ran and a count of changed rows, all in
	 * public mutable fields.
	 */
	class CreateOrUpdateStatus {
		public boolean created;
		public boolean updated;
		public int numLinesChanged;

		public CreateOrUpdateStatus(boolean created, boolean updated, int numLinesChanged) {
			this.created = created;
			this.updated = updated;
			this.numLinesChanged = numLinesChanged;
		}

		public int getNumLinesChanged() {
			return numLinesChanged;
		}

		public boolean isCreated() {
			return (created);
		}

		public boolean isUpdated() {
			return (updated);
		}
	}

	int create(T data) throws SQLException;

	T queryForId(ID id) throws SQLException;

	int update(T data) throws SQLException;

	void setObjectCache(ObjectCache objectCache) throws SQLException;

	void unregisterObserver(DaoObserver observer);

	/**
	 * Returns a status object rather than a bare int, so callers can tell a new row from an
	 * updated one.
	 */
	CreateOrUpdateStatus createOrUpdate(T data) throws SQLException;

	String getTableName();

	int delete(T data) throws SQLException;

	boolean idExists(ID id) throws SQLException;

	ResultsMapper<T> getStatementBuilder();

	void addDaoListener(DaoListener<T> listener);

	void closeLastIterator() throws IOException;

	List<T> queryForAll() throws SQLException;

	/**
	 * dropTable, createTable, createTables and tableExists all take the connection as an argument
	 * instead of using getConnection.
	 */
	void dropTable(DatabaseConnection connectionSource) throws SQLException;

	DaoIterator<T> iteratorWithFetchSize(PreparedQuery<T> preparedQuery, int numRows) throws SQLException;

	void clearAllCaches();

	List<T> queryForEq(String fieldName, Object value) throws SQLException;

	boolean tableExists(DatabaseConnection connectionSource) throws SQLException;

	<UO> CloseableDataIterator<UO> queryRaw(String query, DataType[] columnTypes, ObjectRowMapper<UO> mapper, String... arguments) throws SQLException;

	<FT> ForeignCollection<FT> getForeignDao(String fieldName) throws SQLException;

	boolean objectsEqual(T data1, T data2) throws SQLException;

	int deleteIds(Collection<ID> ids) throws SQLException;

	List<T> queryForMatchingList(T matchObj) throws SQLException;

	int updatePrepared(QueryStatement<T> preparedUpdate) throws SQLException;

	DaoIterator<T> iteratorPrepared(PreparedQuery<T> preparedQuery) throws SQLException;

	String objectToString(T data);

	int deleteById(ID id) throws SQLException;

	DatabaseConnection getConnection() throws SQLException;

	/**
	 * The raw query variants differ in row shape: String[] here, Object[] with column types in
	 * queryRawObjects, or a caller-supplied mapper in queryRaw, queryRawMapped and queryRawTyped.
	 */
	CloseableDataIterator<String[]> queryRawStrings(String query, String... arguments) throws SQLException;

	void assignEmptyForeignCollection(T data, String fieldName) throws SQLException;

	void createTables(DatabaseConnection connectionSource) throws SQLException;

	/**
	 * Unlike update, this takes the replacement identifier separately from the object.
	 */
	int updateId(T data, ID newId) throws SQLException;

	long queryRawLong(String query, String... arguments) throws SQLException;

	Class<T> getDataClass();

	void registerObserver(DaoObserver observer);

	int updateRaw(String statement, String... arguments) throws SQLException;

	/**
	 * setAutoCommitOn applies to a connection passed in, while setAutoCommit takes none.
	 */
	void setAutoCommitOn(DatabaseConnection connectionSource, boolean autoCommit) throws SQLException;

	CloseableDataIterator<Object[]> queryRawObjects(String query, DataType[] columnTypes, String... arguments) throws SQLException;

	T queryForSameId(T data) throws SQLException;

	/**
	 * Iterator overloads: this plain one, one taking a prepared-query cache size, and
	 * prepared-query forms with and without a fetch size.
	 */
	DaoIterator<T> iterator();

	void createTable(DatabaseConnection connectionSource) throws SQLException;

	int executeRawUpdate(String statement, String... arguments) throws SQLException;

	T createIfNotExists(T data) throws SQLException;

	long countAll() throws SQLException;

	int createObjects(Collection<T> datas) throws SQLException;

	int refresh(T data) throws SQLException;

	<UO> CloseableDataIterator<UO> queryRawMapped(String query, RowValueMapper<UO> rawRowMapper, String... arguments) throws SQLException;

	WrappedIterable<T> getWrappedIterable();

	int deletePrepared(DeleteStatement<T> preparedStmt) throws SQLException;

	long countOf(PreparedQuery<T> preparedQuery) throws SQLException;

	DaoIterator<T> iterator(int preparedQueryCacheSize);

	RecordStore getTableInfo();

	T queryForFirst(PreparedQuery<T> preparedQuery) throws SQLException;

	WrappedIterable<T> queryIterator(PreparedQuery<T> preparedQuery);

	/**
	 * The object cache is installed by setObjectCache, read by getObjectCache and emptied here;
	 * clearAllCaches is a separate call.
	 */
	void clearObjectCache();

	List<T> queryForMatching(T matchObj) throws SQLException;

	<UO> CloseableDataIterator<UO> queryRawTyped(String query, ResultsMapper<UO> mapping, String... arguments) throws SQLException;

	T queryForObject(DbResults results) throws SQLException;

	void setAutoCommit(boolean autoCommit) throws SQLException;

	List<T> queryPrepared(PreparedQuery<T> preparedQuery) throws SQLException;

	ObjectCache getObjectCache();

	boolean isAutoCommitEnabled() throws SQLException;

	int deleteObjects(Collection<T> datas) throws SQLException;

	com.j256.ormlite.stmt.a<T, ID> updateBuilder();

	QueryBuilder<T, ID> queryBuilder();

	FieldDef findFieldType(Class<?> classType);

	int deleteRaw(String statement) throws SQLException;

	com.j256.ormlite.stmt.d<T, ID> deleteBuilder();

	<CT> CT callBatchTasks(Callable<CT> callable) throws Exception;

	/**
	 * Takes no connection, unlike tableExists, which is given one explicitly.
	 */
	boolean isTableExists();

	ID extractId(T data) throws SQLException;

	List<T> queryForFieldValues(Map<String, Object> fieldValues) throws SQLException;

	List<T> queryForFieldValuesArgs(Map<String, Object> fieldValues) throws SQLException;

	RowMapper<T> getRowMapper() throws SQLException;
}
