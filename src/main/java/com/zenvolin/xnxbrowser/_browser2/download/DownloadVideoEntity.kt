package com.zenvolin.xnxbrowser._browser2.download

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With id 0, Room generates the key on insert. Only title may be null.
 */
@Keep
@Entity( )
data class DownloadVideoEntity(
    @PrimaryKey(autoGenerate = true)
    var id:Long = 0,
    var title:String?,
    var url:String,
    var path:String,
    var datetime:Long
)
