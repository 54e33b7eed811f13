/*
 * Shows a list of ShowcaseModel items from the launching intent, one at a time, inside a
 * ShowcaseLayout. The layout's next, previous and skip buttons drive the flow; each index change
 * goes through the activity's own onIndexChanged, which sets the model's skip and previous flags
 * and redraws it. Going past either end, or skipping, finishes with RESULT_OK.
 */
package ir.dalrotor.utils.showcaseview.library

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import showcase.core.ui.layout.ShowcaseLayout

/**
 * <h1>This activity creates [ShowcaseLayout] and shows all the [ShowcaseModel]s</h1>
 */
class ShowcaseActivity : AppCompatActivity(), OnIndexChangedListener {
  /**
   * Index of the model on screen; showNext increments it before the bounds check, so it can equal
   * the list size just before the activity finishes.
   */
  private var currentIndex = 0
  private lateinit var showcaseModels: ArrayList<ShowcaseModel>
  private lateinit var layout: ShowcaseLayout
  private lateinit var onIndexChangedListener: OnIndexChangedListener

  private fun finishWithResult() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  private fun initOnIndexChangedListener() {
    // The activity listens to itself; this must run before notifyIndexChanged in onCreate, or the
    // lateinit field throws.
    this.onIndexChangedListener = this
  }

  private fun hasShowcaseAt(index: Int): Boolean {
    return index < showcaseModels.size
  }

  private fun shouldUseSystemUiVisibility(extras: Bundle?): Boolean {
    return extras == null || !extras.getBoolean("EXTRAS_SYSTEM_UI_VISIBILITY", false)
  }

  private fun setupLayoutListeners() {
    layout.setOnCustomButtonClickListener { showNext() }
    layout.setOnSkipClickListener { finishWithResult() }
    layout.setOnPreviousClickListener { showPrevious() }
  }

  private fun showNext() {
    if (hasShowcaseAt(++currentIndex)) {
      notifyIndexChanged()
    } else {
      finishWithResult()
    }
  }

  private fun showPrevious() {
    // Back from index 0 ends the showcase instead of going negative.
    if (canMoveBack(currentIndex)) {
      --currentIndex
      notifyIndexChanged()
    } else {
      finishWithResult()
    }
  }

  private fun notifyIndexChanged() {
    onIndexChangedListener.onIndexChanged(currentIndex)
  }

  private fun updateCurrentShowcase(showSkip: Boolean, showPrevious: Boolean) {
    showcaseModels[currentIndex].run {
      setShowSkip(showSkip)
      setShowPrevious(showPrevious)
      layout.showShowcase(this)
    }
  }

  override fun onIndexChanged(currentIndex: Int) {
    // Skip shows unless this is the last model, previous unless it is the first: with 3 models,
    // index 2 gives skip false and previous true, and index 0 gives skip true and previous false.
    updateCurrentShowcase(currentIndex + 1 < showcaseModels.size, currentIndex != 0)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val extras = intent.extras
      ?: throw NullPointerException("Extras can not be null. To pass the extras, you need to pass mandatory parameters to ShowcaseManager.")
    showcaseModels =
      extras.getParcelableArrayList<ShowcaseModel>("EXTRAS_SHOWCASES") as ArrayList<ShowcaseModel>

    if (showcaseModels.isEmpty()) {
      finish()
      return
    }

    val decorView = window.decorView
    // Clears any system UI flags so the bars stay visible until onResume may apply fullscreen.
    decorView.systemUiVisibility = 0

    initOnIndexChangedListener()

    layout = ShowcaseLayout(this)
    setContentView(layout)

    setupLayoutListeners()
    notifyIndexChanged()
  }

  override fun onResume() {
    super.onResume()

    // Hide the status bar unless the caller asked to keep the system UI visible
    if (shouldUseSystemUiVisibility(intent.extras)) {
      window.decorView.systemUiVisibility =
        if (Build.VERSION.SDK_INT >= 16) View.SYSTEM_UI_FLAG_FULLSCREEN else 0
    }
  }

  private fun canMoveBack(currentIndex: Int): Boolean {
    return (currentIndex != 0 && currentIndex > 0)
  }
}
