package reader

/** What ReaderAssistantFactory builds; the first commit shows nothing more of it. */
class ReaderAssistant

/** What ReaderHelperFactory builds; the first commit shows nothing more of it. */
class ReaderHelper
