// Stand-in for the popup menu DSL MaterialPopupMenu (com.github.zawadz88.materialpopupmenu, not
// served): builds a menu of sections and items; shown through AppCompat's PopupMenu.
package com.github.zawadz88.materialpopupmenu

import android.view.Gravity

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu {
    val builder = MaterialPopupMenuBuilder()
    builder.init()
    return builder.build()
}

class MaterialPopupMenuBuilder {
    @JvmField var style: Int = 0
    @JvmField var dropdownGravity: Int = Gravity.NO_GRAVITY
    private val sections = ArrayList<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        val section = SectionHolder()
        section.init()
        sections.add(section)
    }

    /**
     * Sections are flattened into one list, so titles, colors and dismissOnSelect go unused,
     * unlike the library, which shows section titles and applies the colors.
     */
    fun build(): MaterialPopupMenu = MaterialPopupMenu(style, dropdownGravity, sections.flatMap { it.items })

    class SectionHolder {
        @JvmField var title: CharSequence? = null
        internal val items = ArrayList<ItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            val item = ItemHolder()
            item.init()
            items.add(item)
        }
    }

    class ItemHolder {
        @JvmField var label: CharSequence? = null
        @JvmField var labelColor: Int = 0
        @JvmField var icon: Int = 0
        @JvmField var iconColor: Int = 0
        @JvmField var callback: () -> Unit = {}
        @JvmField var dismissOnSelect: Boolean = true
    }
}
