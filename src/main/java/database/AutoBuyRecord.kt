package database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user's auto-buy setting (table adEntity): status 1 buys locked chapters with gold at once.
 */
@Entity(tableName = "adEntity")
data class AutoBuyRecord(
    @PrimaryKey var userId: String = "",
    var status: Int = 0,
)
