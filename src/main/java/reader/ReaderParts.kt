package reader

/** What ReaderAssistantFactory builds: an empty marker object. */
class ReaderAssistant

/** What ReaderHelperFactory builds: an empty marker object. */
class ReaderHelper
