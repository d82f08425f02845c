/*
 * One ListAdapter serves two lists, chosen by which constructor runs: tabs (viewType 0) or
 * bookmarks (viewType 1). The mode is fixed for the adapter's life, so every row uses the same
 * holder kind. In tab mode each item is a TabViewState whose title, host, icon and selected state
 * are bound directly. In bookmark mode each item is a BookmarkItem whose icon comes from a cache
 * inside the d3_2 loader. Missing favicons are fetched in the background and written back to that
 * cache. Both click handlers are passed unchanged to the view holders.
 */
package app.tabs

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.LruCache
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.d3_2
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenvolin.xnxbrowser.R
import com.zenvolin.xnxbrowser.view.BackgroundDrawable

import app.browser.util.getThemeColor
import io.reactivex.Single
import app.bookmarks.model.BookmarkEntry
import app.bookmarks.model.BookmarkFolder
import app.bookmarks.model.BookmarkItem
import bookmarkview.BookmarkViewHolder
import io.reactivex.disposables.CompositeDisposable as TaskGroup
import app.images.LetterIconFactory
import io.reactivex.rxkotlin.subscribeBy
import app.imaging.IconStyler.inactiveIcon as grayBitmap
import io.reactivex.Scheduler as WorkScheduler

/**
 * A one-argument function type with no typing, so both modes can share the handler fields.
 */
private typealias PairHandler = Function1<Any?, Any?>

class ItemListAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    val onItemClick: PairHandler
    val onMenuClick: PairHandler
    val imageLoader: Any
    // 0 means tabs and 1 means bookmarks, and both onBindViewHolder and onCreateViewHolder branch
    // on it.
    val viewType: Int

    constructor(
        onItemClickListener: PairHandler,
        onMenuClickListener: PairHandler,
        imageLoader: d3_2
    ) : super(TabDiffCallback(2)) {
        this.viewType = 1
        this.onItemClick = onItemClickListener
        this.onMenuClick = onMenuClickListener
        this.imageLoader = imageLoader
    }

    constructor(
        onTabClick: PairHandler,
        onCloseTabClick: PairHandler,
        imageLoader: PairHandler
    ) : super(TabDiffCallback(1)) {
        this.viewType = 0
        this.onItemClick = onTabClick
        this.onMenuClick = onCloseTabClick
        this.imageLoader = imageLoader
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (viewType) {
            0 -> {
                val view = holder as TabViewHolder
                // Set on every bind because recycled rows change position.
                view.deleteButton.tag = position

                with(getItem(position) as TabViewState) {
                    val title = title
                    view.titleView.text = title

                    val url= url
                    val uri = Uri.parse(url)
                    val host = UrlUtils.extractHost(uri)
                    view.urlView.text = host

                    val isSelected = isSelected

                    // The selected tab's title is bold and the others use the normal style.
                    if (isSelected) {
                        view.titleView.setTextAppearance(R.style.boldText)
                    } else {
                        view.titleView.setTextAppearance(R.style.normalText)
                    }

                    val uri2 = Uri.parse(url)
                    val optionsHost = UrlUtils.extractHost(uri2)

                    // Load the icon or a placeholder
                    val image = view.faviconView
                    val bitmap = icon
                    if (bitmap != null) {
                        if (isSelected) {
                            image.setImageBitmap(bitmap)
                            // urlView ends up showing the host in both icon branches.
                            view.urlView.text = optionsHost
                        } else {
                            view.urlView.text = optionsHost
                            // Tabs that are not selected show a grayed copy of their favicon, so
                            // the selected one stands out.
                            image.setImageBitmap(grayBitmap(bitmap))
                        }
                    } else {
                        // A tab without an icon shows the generic webpage drawable.
                        image.setImageResource(R.drawable.ic_webpage)
                    }

                    val background = view.backgroundLayout.background as BackgroundDrawable

                    // With cross-fading off, the 200 ms transition moves between the transparent
                    // layer and the selected-color layer built in onCreateViewHolder.
                    background.isCrossFadeEnabled = false
                    if (isSelected) {
                        background.startTransition(200);
                    } else {
                        background.reverseTransition(200);
                    }

                }

                return
            }
            else -> {
                val bookmarkViewHolder = holder as BookmarkViewHolder
                val data = getItem(position) as BookmarkItem
                val v = bookmarkViewHolder.binding

                (v.title as TextView).text = data.title()

                val imageView = v.favicon as ImageView
                val loader = imageLoader as d3_2
                // The tag records which bookmark this view currently shows, so the async favicon
                // callback can detect that the row was reused.
                imageView.tag = data.imageKey()
                @Suppress("UNCHECKED_CAST")
                val bitmapMap = loader.d as LruCache<String, Any>

                // Cached values may be a Bitmap or a Drawable; any other type leaves the image as
                // it was.
                val cachedImage = bitmapMap[data.imageKey()]

                if (cachedImage != null) {
                    if (cachedImage is Bitmap) {
                        imageView.setImageBitmap(cachedImage)
                    } else if (cachedImage is Drawable) {
                        imageView.setImageDrawable(cachedImage)
                    }
                } else {
                    when (data) {
                        is BookmarkFolder -> {
                            // Folders share one folder drawable, cached under their key, and never
                            // start a fetch.
                            val folderIcon = loader.e as Drawable
                            bitmapMap.put(data.imageKey(), folderIcon)
                            imageView.setImageDrawable(folderIcon)
                        }
                        is BookmarkEntry -> {
                            val url = data.url
                            val placeholder = loader.f as Drawable
                            bitmapMap.put(url, placeholder)
                            // The placeholder shows right away while the real favicon loads.
                            imageView.setImageDrawable(placeholder)
                            val faviconModel = loader.a as LetterIconFactory
                            val title = data.title
                            // Load the favicon in the background and show it once it arrives
                            val handle = (
                                Single.defer { faviconModel.faviconForUrl(url, title) }
                                    .subscribeOn(loader.b as WorkScheduler)
                                    .observeOn(loader.c as WorkScheduler)).subscribeBy(
                                onSuccess =
                                { bitmap: Bitmap? ->
                                    imageView.post {
                                        // Create a drawable from the bitmap and set it in the ImageView
                                        val drawable = if (bitmap == null) {
                                            // A null bitmap falls back to the placeholder.
                                            placeholder
                                        } else {
                                            BitmapDrawable(imageView.context.resources, bitmap)
                                        }
                                        // If the row was rebound to another bookmark while the
                                        // fetch ran, the tags differ and the result is neither
                                        // cached nor shown.
                                        if (imageView.tag == data.imageKey()) {
                                            bitmapMap.put(data.imageKey(), drawable)
                                            imageView.setImageDrawable(drawable) // Update UI
                                        }
                                    }
                                },
                            )
                            (loader.g as TaskGroup).add(handle)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val onClick = onItemClick
        val menuClick = onMenuClick
        // Branches on the adapter's fixed mode; the viewType parameter shadows the field and is
        // ignored.
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.tab_list_item, parent, false)
                val context = view.context
                val backgroundColor = context.getColor(R.color.transparent)
                val currentColor = ColorDrawable(backgroundColor)
                val selectedColor = ColorDrawable(context.getThemeColor(R.attr.selectedBackground))
                // Layer 0 is transparent and layer 1 is the theme's selectedBackground, the two
                // states that onBindViewHolder switches between.
                view.background = BackgroundDrawable(arrayOf<Drawable>(currentColor, selectedColor))
                return TabViewHolder(view,
                    onClick,
                    menuClick,
                    this.imageLoader as PairHandler
                )
            }
            else -> {
                // BookmarkViewHolder takes the menu handler before the item handler, the reverse
                // of TabViewHolder's order.
                return BookmarkViewHolder(LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.bookmark_list_item, parent, false),
                    menuClick, onClick
                )
            }
        }
    }

}
