/*
 * Builds one bottom-bar tab by inflating a label, a Lottie animation view and a red-dot badge into
 * itself, with the label text and animation resource read from XML attributes. The animation is
 * loaded from a raw resource in the background and attached when it is ready; a load failure is
 * only logged. Callers show or hide the badge with displayRedDot and drive selection through
 * onSelect, which either plays the animation or rewinds it to its first frame.
 */
package com.alvivel.axt.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.alvivel.android.utils.logger.LogUtil
import com.alvivel.axt.R

class TabItemView : ConstraintLayout {

    private lateinit var tabText: TextView
    private lateinit var tabImage: LottieAnimationView
    private lateinit var tabRedDot: ImageView

    @JvmOverloads
    constructor(context: Context, sets: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, sets, defStyleAttr) {
        initViews(sets)
    }

    private fun initViews(sets: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.main_tab_item, this, true)
        tabText = rootView.findViewById(R.id.tab_text)
        tabImage = rootView.findViewById(R.id.tab_anim_image)
        tabRedDot = rootView.findViewById(R.id.tab_red_dot)
        // INVISIBLE rather than GONE keeps the badge's layout space, so showing it later does not
        // shift the tab's contents.
        tabRedDot.visibility = View.INVISIBLE
        val typeAttr = context.obtainStyledAttributes(sets, R.styleable.TabItemView)
        val outValue = TypedValue()
        // Resolves the theme's borderless ripple so the tab gives touch feedback without drawing a
        // bounded background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        setBackgroundResource(outValue.resourceId)
        // Index 1 of the TabItemView styleable holds the tab label
        tabText.text = typeAttr.getString(1)
        // Used when the XML does not set an animation attribute.
        val defAnimResId = R.raw.tab_anim_clazz
        // Index 0 of the TabItemView styleable holds the Lottie animation resource
        val animResId = typeAttr.getResourceId(0, defAnimResId)
        setAnimation(tabImage, animResId)
        // The TypedArray must be recycled after its last read, so every attribute is read above
        // this line.
        typeAttr.recycle()
    }

    fun displayRedDot(needShow: Boolean) {
        tabRedDot.visibility = if (needShow) View.VISIBLE else View.INVISIBLE
    }

    fun onSelect(selected: Boolean) {
        tabText.isSelected = selected
        // Goes by the animation view's own selected state, which a ViewGroup's setSelected passes
        // on to its children.
        if (tabImage.isSelected) {
            playAnimation()
        } else {
            resetAnimation()
        }
    }

    private fun setAnimation(animationView: LottieAnimationView, animRawId: Int) {
        val fromRawRes = LottieCompositionFactory.fromRawRes(context, animRawId)
        fromRawRes.addListener {
            // Stops any running animation before the loaded composition replaces the current one.
            animationView.cancelAnimation()
            animationView.setComposition(it)
        }.addFailureListener {
            LogUtil.e(it.message)
        }
    }

    private fun playAnimation() {
        try {
            // Skips the call if the animation is already running, so it is not restarted.
            if (!tabImage.isAnimating) {
                tabImage.playAnimation()
            }
        } catch (e: Exception) {
            LogUtil.e(e.message)
        }
    }

    private fun resetAnimation() {
        try {
            if (tabImage.isAnimating) {
                tabImage.cancelAnimation()
            }
            // Progress 0 moves the animation back to its first frame.
            tabImage.progress = 0f
        } catch (e: Exception) {
            LogUtil.e(e.message)
        }
    }
}
