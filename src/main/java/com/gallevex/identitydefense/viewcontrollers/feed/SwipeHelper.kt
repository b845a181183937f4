/*
 * Draws action buttons under a RecyclerView row as it is swiped left, and routes later taps to
 * them. onChildDraw builds a row's buttons on first use, keeps them in underlayButtons by adapter
 * position, and lays them out across the exposed strip. onSwiped records the row left open in
 * swipedPosition. The touch listener hands the next touch to that row's buttons, then queues the
 * row in recoverQueue so recoverItems has the adapter rebind it.
 */
package com.gallevex.identitydefense.viewcontrollers.feed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.max

/**
 * Drag directions are 0, so rows never move, and only LEFT swipes are reported.
 */
abstract class SwipeHelper(val recyclerView: RecyclerView) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
) {
    /**
     * -1 means no row is open; otherwise it holds the adapter position of the row left swiped by
     * onSwiped.
     */
    private var swipedPosition = -1
    /**
     * Filled the first time a position is drawn mid-swipe, so instantiateUnderlayButton runs once
     * per position; this class never removes entries.
     */
    val  underlayButtons:MutableMap<Int, List<UnderlayButton>> = mutableMapOf()

    /**
     * Drops duplicate positions, so one row is rebound at most once per recoverItems pass.
     */
    private val recoverQueue = object : LinkedList<Int>() {
        override fun add(element: Int):Boolean {
            if (contains(element)) return false

            return super.add(element)
        }
    }

    /**
     * While a row is open, any touch on the list goes to that row's buttons, closes the row, and
     * is consumed by returning true.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener{view, motionEvent ->
        if(swipedPosition < 0) return@OnTouchListener false

        underlayButtons[swipedPosition]?.forEach {
            it.handle(motionEvent)
        }
        recoverQueue.add(swipedPosition)
        swipedPosition = -1
        recoverItems()

        return@OnTouchListener true
    }

    init {
        // Replaces any touch listener the RecyclerView already had.
        recyclerView.setOnTouchListener(touchListener)
    }

    abstract fun instantiateUnderlayButton(position: Int):List<UnderlayButton>

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target:RecyclerView.ViewHolder):Boolean{
        return false
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        var dXpassed = dX
        val position = viewHolder.adapterPosition
        val itemView = viewHolder.itemView

        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dXpassed < 0){
            if(!underlayButtons.containsKey(position))
                underlayButtons[position] = instantiateUnderlayButton(position)

            val buttons = underlayButtons[position]?: return

            if(buttons.isEmpty()) return

            val buttonWidth = buttons.intrinsicWidth()

            // Caps the slide at the buttons' total width: with buttons 160 wide, dX -300 becomes
            // -160, while -80 stays -80.
            dXpassed = (max(-buttonWidth, dXpassed))

            var right = itemView.right
            buttons.forEach{
                // Each button gets a share of the exposed strip equal to its share of the total
                // width. Widths 100 and 60 at dX -80 give strips of 50 and 30, drawn from the
                // right edge leftward.
                val left = right - ((it.intrinsicWidth/buttonWidth) * abs(dXpassed))
                it.draw(c, RectF(left,itemView.top.toFloat(),right.toFloat(),itemView.bottom.toFloat()))
                right = left.toInt()
            }

        }

        // Passing the capped dX keeps the row from sliding past its buttons.
        super.onChildDraw(c, recyclerView, viewHolder, dXpassed, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        // A different row is being opened, so the row open before it is queued to close.
        if(swipedPosition != position) recoverQueue.add(swipedPosition)

        swipedPosition = position
        recoverItems()
    }

    private fun recoverItems() {
        while (!recoverQueue.isEmpty()) {
            recoverQueue.poll()?.let {
                // Rebinding through the adapter is how each queued row is redrawn closed.
                recyclerView.adapter?.notifyItemChanged(it)
            }

        }
    }


    interface UnderlayButtonClickListener{
        fun onClick(position:Int)
    }

    class UnderlayButton(private val context: Context, private val originalBitmap: Bitmap, private val text:String, textSizeSp:Float,@ColorRes private val colorRes:Int, var  position: Int, private  val clickListener: UnderlayButtonClickListener){
        private val textSizePx = context.resources.displayMetrics.density*textSizeSp
        private val padding:Float = 25f
        var clickRect:RectF? = null
        var bmp = originalBitmap
        /**
         * Text width plus 25 of padding on each side, so text 50 wide gives 100; onChildDraw uses
         * this for its proportional layout.
         */
        val intrinsicWidth:Float = with(Paint()){
            setTextSize(textSizePx)
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.LEFT
            val  rect = Rect()
            getTextBounds(text,0,text.length,rect)

            padding+rect.width()+padding
        }

        fun draw(canvas: Canvas, rect: RectF){
            with(Paint()){
                color = ContextCompat.getColor(context,colorRes)
                canvas.drawRect(rect,this)

                color = Color.WHITE
                textSize = 30f
                val textWidth = measureText(text)
                val bounds = Rect()
                getTextBounds(text,0,text.length,bounds)
                val bitmapHeight = originalBitmap.height
                val textHeight = bounds.height().toFloat()
                val textMargin = 10f


                val totalHeightNeeded = bitmapHeight + textHeight + textMargin


                // Icon and label are centred as one block: the bitmap's top sits half the block
                // height above the centre and the text baseline half below it.
                canvas.drawBitmap(
                    bmp,
                    (rect.centerX() - bmp.width / 2).toFloat(),
                    rect.centerY() - (totalHeightNeeded / 2),
                    null
                )

                    canvas.drawText(
                        text,
                        rect.centerX() - textWidth / 2.toFloat(),
                        rect.centerY() + (totalHeightNeeded / 2),
                        this
                    )

                // Saved so handle can hit-test later taps against where the button was last drawn.
                clickRect = rect
                this@UnderlayButton.position = position
            }
        }

        fun handle(event: MotionEvent){
            // Only a tap inside the last drawn bounds fires the listener; a button never drawn has
            // no bounds and ignores touches.
            if (clickRect?.contains(event.x.toFloat(),event.y.toFloat()) == true){
                clickListener.onClick(position)
            }
        }
    }
}

// Total width of all buttons in the list
private fun List<SwipeHelper.UnderlayButton>.intrinsicWidth(): Float {
    // reduce throws on an empty list, so an empty list returns 0 first.
    if (isEmpty()) return 0f
    return map { it.intrinsicWidth }.reduce { acc, fl -> acc + fl }
}
