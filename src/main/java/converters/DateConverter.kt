package converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room's converter for the insert_date column: a Date is stored as its epoch milliseconds in
 * text, so it reads back equal. A null, or text that is no number, gives null.
 */
class DateConverter {
    @TypeConverter
    fun dateToString(date: Date?): String? = date?.time?.toString()

    @TypeConverter
    fun stringToDate(value: String?): Date? = value?.toLongOrNull()?.let { Date(it) }
}
