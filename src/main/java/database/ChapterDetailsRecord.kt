package database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A reading record: the last chapter and page read of one comic (table comicHistory).
 * source is the user the record belongs to.
 */
@Entity(tableName = "comicHistory")
data class ChapterDetailsRecord(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var comicId: Int = 0,
    @ColumnInfo(name = "name") var title: String? = null,
    @ColumnInfo(name = "cover") var thumb: String? = null,
    @ColumnInfo(name = "uid") var source: String? = null,
    var chapterId: String? = null,
    @ColumnInfo(name = "chapterName") var chapterTitle: String? = null,
    @ColumnInfo(name = "chapterPosition") var position: Int? = null,
    @ColumnInfo(name = "chapterCount") var count: Int? = null,
    @ColumnInfo(name = "updateTime") var time: Long? = null,
)
