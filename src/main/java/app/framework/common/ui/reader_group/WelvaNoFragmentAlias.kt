package app.framework.common.ui.reader_group

/** The reader's fragment, which ReaderActivity hosts under the tag "WelvaNoFragment". */
typealias WelvaNoFragment = app.framework.common.ui.reader.ReaderFragment
