// Stand-in for the segmented progress bar's listener (pt.tornelas:segmentedprogressbar, not served).
package pt.tornelas.segmentedprogressbar

interface SegmentedProgressBarListener {
    fun onPage(oldPageIndex: Int, newPageIndex: Int)

    fun onFinished()
}
