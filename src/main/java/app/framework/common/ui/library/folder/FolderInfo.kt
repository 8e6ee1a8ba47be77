/*
 * Holds a folder's name and its book count, and packs them into a Parcel so a list of them can
 * travel in Bundle arguments.
 */
package app.framework.common.ui.library.folder

import android.os.Parcel
import android.os.Parcelable

data class FolderInfo(
    val folderName: String,
    val folderSize: Int
) : Parcelable {

    //region Parcelable
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderName)
        parcel.writeInt(folderSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FolderInfo> {
        override fun createFromParcel(parcel: Parcel): FolderInfo {
            return FolderInfo(parcel)
        }

        override fun newArray(size: Int): Array<FolderInfo?> {
            return arrayOfNulls(size)
        }
    }
    //endregion
}
