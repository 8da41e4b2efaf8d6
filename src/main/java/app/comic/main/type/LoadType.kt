package app.comic.main.type

/** How a list load was asked for (the free tab computes it but passes it nowhere). */
enum class LoadType { DEFAULT }
