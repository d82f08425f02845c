// Stand-in for the popup menu DSL MaterialPopupMenu (com.github.zawadz88.materialpopupmenu, not
// served): the built menu, shown at an anchor view through AppCompat's PopupMenu.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu

class MaterialPopupMenu internal constructor(
    private val style: Int,
    private val dropdownGravity: Int,
    private val items: List<MaterialPopupMenuBuilder.ItemHolder>
) {
    private var popup: PopupMenu? = null

    fun show(context: Context, anchor: View) {
        // The style is never applied, unlike the library, where it themes the popup.
        val menu = PopupMenu(context, anchor, dropdownGravity)
        items.forEachIndexed { index, item ->
            val menuItem = menu.menu.add(0, index, index, item.label)
            if (item.icon != 0) menuItem.setIcon(item.icon)
        }
        menu.setOnMenuItemClickListener { menuItem ->
            items[menuItem.itemId].callback()
            true
        }
        popup = menu
        menu.show()
    }

    fun dismiss() {
        popup?.dismiss()
    }
}
