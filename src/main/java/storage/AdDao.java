/*
 * Room DAO for auto-buy rows, with one write method, insert.
 */
package storage;

import database.AutoBuyRecord;

/**
 * The auto-buy settings (table adEntity).
 */
public interface AdDao {

    void insert(AutoBuyRecord record);
}
