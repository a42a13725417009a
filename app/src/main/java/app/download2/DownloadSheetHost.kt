package app.download2

/** What the tour's options sheet is shown over (TourDownloadActivity); the sheet finds it on attach. */
interface DownloadSheetHost
