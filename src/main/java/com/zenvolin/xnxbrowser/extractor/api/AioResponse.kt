/*
 * Top-level result of an extractor request: source metadata, a list of AioMedia entries, a type
 * and an error flag. Gson maps it from JSON and it is carried as a Parcelable. writeToParcel
 * writes the five strings, then the media count followed by each entry through AioMedia's own
 * writeToParcel, then type and error. createFromParcel reads the values back in exactly that order
 * and relies on AioMedia.CREATOR to consume each entry's bytes. equals and hashCode include the
 * medias list, so two responses match only when their entries match in order.
 */
package com.zenvolin.xnxbrowser.extractor.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

@Keep
data class AioResponse(
    @SerializedName("url") var url: String? = null,
    @SerializedName("source") var source: String? = null,
    @SerializedName("author") var author: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("medias") var medias: ArrayList<AioMedia> = arrayListOf(),
    @SerializedName("type") var type: String? = null,
    @SerializedName("error") var error: Boolean? = null
) : Parcelable {

    override fun toString(): String {
        return "AioResponse(url=$url, source=$source, author=$author, title=$title, thumbnail=$thumbnail, medias=$medias, type=$type, error=$error)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(source)
        dest.writeString(author)
        dest.writeString(title)
        dest.writeString(thumbnail)

        // The count must come before the entries so the reader knows how many AioMedia records to
        // consume before it reads type.
        dest.writeInt(medias.size)
        medias.forEach { it.writeToParcel(dest, flags) }

        dest.writeString(type)
        // error has three wire forms: null is [0], false is [1, 0] and true is [1, 1].
        when (error) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (error == true) 1 else 0)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AioResponse) return false

        if (url != other.url) return false
        if (source != other.source) return false
        if (author != other.author) return false
        if (title != other.title) return false
        if (thumbnail != other.thumbnail) return false
        // ArrayList equality compares sizes and then each pair of entries in order through
        // AioMedia.equals.
        if (medias != other.medias) return false
        if (type != other.type) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + medias.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<AioResponse> {
        override fun createFromParcel(parcel: Parcel): AioResponse {
            return AioResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { size ->
                    ArrayList<AioMedia>(size).apply {
                        // Example: a count of 2 means two createFromParcel calls, each reading
                        // four strings, a flag, an optional Int and two more strings before type
                        // is read.
                        for (i in 0 until size) {
                            add(AioMedia.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AioResponse?> {
            return arrayOfNulls(size)
        }
    }

}
