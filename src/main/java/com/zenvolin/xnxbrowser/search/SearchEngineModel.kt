/*
 * Gson-mapped holder for the search_engine value, which is 1 when built without an argument.
 */
package com.zenvolin.xnxbrowser.search

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SearchEngineModel(
    @SerializedName("search_engine")
    var searchEngine: Int? = 1
)
