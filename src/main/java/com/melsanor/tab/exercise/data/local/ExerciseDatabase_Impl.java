/*
 * Implements ExerciseDatabase for four tables: tb_knowledge, tb_question, tb_option and tb_paper.
 * createOpenHelper supplies callbacks that create, drop and check those tables and record an
 * identity hash in room_master_table. createInvalidationTracker registers the same four names, and
 * clearAllTables empties them together. The schema appears in the CREATE statements, in
 * onValidateSchema's expected columns and in the table lists, so any column or table change must
 * be made in all of them at once. Each DAO accessor creates one implementation object on its first
 * call and returns that object afterwards.
 */
package com.melsanor.tab.exercise.data.local;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.fg;
import unnamed.jg;
import unnamed.lf;
import unnamed.og;
import unnamed.pg;
import unnamed.qf;
import unnamed.tf;
import unnamed.vf;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseDatabase_Impl extends ExerciseDatabase {
    // The DAO fields are volatile so that an instance assigned inside a synchronized block is seen
    // fully by threads that read the field on the unlocked fast path.
    private volatile KnowledgeDao _knowledgeDao;

    private volatile QuestionDao _questionDao;

    private volatile PaperDao _paperDao;

    @Override
    public pg createOpenHelper(lf configuration) {
        // The first hash string passed after the callbacks is the same string that createAllTables
        // writes into room_master_table; the two must stay identical.
        final vf _openHelper = new vf(configuration, new vf.a(1) {
            @Override
            public void createAllTables(og _db) {
                // Each table gets an autoincrementing tbId primary key, other number columns are
                // INTEGER NOT NULL, and text columns are nullable TEXT. IF NOT EXISTS lets this
                // run without error against a file that already has the tables.
                _db.k("CREATE TABLE IF NOT EXISTS `tb_knowledge` (`tbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subjectId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `count` INTEGER NOT NULL, `level` INTEGER NOT NULL, `answerNum` INTEGER NOT NULL, `name` TEXT, `isContinue` INTEGER NOT NULL, `timeIfContinue` INTEGER NOT NULL, `position` INTEGER NOT NULL, `parentPosition` INTEGER NOT NULL, `answeredAll` INTEGER NOT NULL, `submit` INTEGER NOT NULL, `isLock` INTEGER NOT NULL)");
                _db.k("CREATE TABLE IF NOT EXISTS `tb_question` (`tbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subjectId` INTEGER NOT NULL, `knowledgeId` INTEGER NOT NULL, `paperId` INTEGER NOT NULL, `difficulty` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `chapterName` TEXT, `parentId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `correctAnswer` TEXT, `selectedAnswer` TEXT, `analysis` TEXT, `stem` TEXT, `isFavorite` INTEGER NOT NULL, `knowledge` TEXT, `singleTime` INTEGER NOT NULL, `isLock` INTEGER NOT NULL)");
                _db.k("CREATE TABLE IF NOT EXISTS `tb_option` (`tbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subjectId` INTEGER NOT NULL, `knowledgeId` INTEGER NOT NULL, `paperId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `val` TEXT, `opt` TEXT, `isSelected` INTEGER NOT NULL, `isAnalysis` INTEGER NOT NULL, `selectedState` INTEGER NOT NULL)");
                _db.k("CREATE TABLE IF NOT EXISTS `tb_paper` (`tbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subjectId` INTEGER NOT NULL, `paperId` INTEGER NOT NULL, `questionCount` INTEGER NOT NULL, `totalGrade` INTEGER NOT NULL, `paperName` TEXT, `totalTime` INTEGER NOT NULL, `count` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isLock` INTEGER NOT NULL, `timeIfContinue` INTEGER NOT NULL, `position` INTEGER NOT NULL, `parentPosition` INTEGER NOT NULL, `answeredAll` INTEGER NOT NULL, `submit` INTEGER NOT NULL)");
                // room_master_table holds a single row with a fixed id and the identity hash;
                // INSERT OR REPLACE overwrites that row rather than adding a second one when the
                // hash is written again.
                _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de8be5aa701faa52a5537b9f18249c58')");
            }

            // Drops only the four data tables and leaves room_master_table in place, then calls b
            // on every registered callback in list order. A null mCallbacks means none were
            // registered, and the loop is skipped.
            @Override
            public void dropAllTables(og _db) {
                _db.k("DROP TABLE IF EXISTS `tb_knowledge`");
                _db.k("DROP TABLE IF EXISTS `tb_question`");
                _db.k("DROP TABLE IF EXISTS `tb_option`");
                _db.k("DROP TABLE IF EXISTS `tb_paper`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((tf.b) mCallbacks.get(_i)).b(_db);
                    }
                }
            }

            // Table creation happens in createAllTables; this step only calls a on each registered
            // callback.
            @Override
            public void onCreate(og _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((tf.b) mCallbacks.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void onOpen(og _db) {
                // mDatabase is assigned before the tracker is initialized and before the callbacks
                // run, so both see the opened database through the field.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((tf.b) mCallbacks.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(og db) {
                // Migration preparation is delegated entirely to fg.a; onPostMigrate below does
                // nothing.
                fg.a(db);
            }

            @Override
            public void onPostMigrate(og _db) {
            }

            // Compares the expected description built here for each table with the one jg.a
            // returns for that table name, in the order tb_knowledge, tb_question, tb_option,
            // tb_paper. It returns a failure at the first mismatch, so later tables go unchecked,
            // and the message shows the table, an entity class name and both descriptions. Success
            // with a null message comes back only when all four match.
            @Override
            public vf.b onValidateSchema(og _db) {
                // The initial capacity equals the column count, 15 here; the map key and the first
                // argument of each entry are the same column name.
                final HashMap<String, jg.a> _columnsTbKnowledge = new HashMap<String, jg.a>(15);
                // The third argument is true exactly for the columns declared NOT NULL in
                // createAllTables, and the fourth is 1 only for tbId, the primary key, so editing
                // a column means editing both places.
                _columnsTbKnowledge.put("tbId", new jg.a("tbId", "INTEGER", true, 1, null, 1));
                _columnsTbKnowledge.put("subjectId", new jg.a("subjectId", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("id", new jg.a("id", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("parentId", new jg.a("parentId", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("count", new jg.a("count", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("level", new jg.a("level", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("answerNum", new jg.a("answerNum", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("name", new jg.a("name", "TEXT", false, 0, null, 1));
                _columnsTbKnowledge.put("isContinue", new jg.a("isContinue", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("timeIfContinue", new jg.a("timeIfContinue", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("position", new jg.a("position", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("parentPosition", new jg.a("parentPosition", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("answeredAll", new jg.a("answeredAll", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("submit", new jg.a("submit", "INTEGER", true, 0, null, 1));
                _columnsTbKnowledge.put("isLock", new jg.a("isLock", "INTEGER", true, 0, null, 1));
                // Both sets are empty because the CREATE statements declare no foreign keys and no
                // indices.
                final HashSet<jg.b> _foreignKeysTbKnowledge = new HashSet<jg.b>(0);
                final HashSet<jg.d> _indicesTbKnowledge = new HashSet<jg.d>(0);
                final jg _infoTbKnowledge = new jg("tb_knowledge", _columnsTbKnowledge, _foreignKeysTbKnowledge, _indicesTbKnowledge);
                final jg _existingTbKnowledge = jg.a(_db, "tb_knowledge");
                if (! _infoTbKnowledge.equals(_existingTbKnowledge)) {
                    return new vf.b(false, "tb_knowledge(com.melsanor.tab.exercise.data.local.KnowledgeTable).\n"
                            + " Expected:\n" + _infoTbKnowledge + "\n"
                            + " Found:\n" + _existingTbKnowledge);
                }
                // tb_question expects 17 columns, the count used as map capacity, and is checked
                // only if tb_knowledge passed.
                final HashMap<String, jg.a> _columnsTbQuestion = new HashMap<String, jg.a>(17);
                _columnsTbQuestion.put("tbId", new jg.a("tbId", "INTEGER", true, 1, null, 1));
                _columnsTbQuestion.put("subjectId", new jg.a("subjectId", "INTEGER", true, 0, null, 1));
                _columnsTbQuestion.put("knowledgeId", new jg.a("knowledgeId", "INTEGER", true, 0, null, 1));
                _columnsTbQuestion.put("paperId", new jg.a("paperId", "INTEGER", true, 0, null, 1));
                _columnsTbQuestion.put("difficulty", new jg.a("difficulty", "INTEGER", true, 0, null, 1));
                _columnsTbQuestion.put("questionId", new jg.a("questionId", "INTEGER", true, 0, null, 1));
                _columnsTbQuestion.put("chapterName", new jg.a("chapterName", "TEXT", false, 0, null, 1));
                _columnsTbQuestion.put("parentId", new jg.a("parentId", "INTEGER", true, 0, null, 1));
                _columnsTbQuestion.put("type", new jg.a("type", "INTEGER", true, 0, null, 1));
                _columnsTbQuestion.put("correctAnswer", new jg.a("correctAnswer", "TEXT", false, 0, null, 1));
                _columnsTbQuestion.put("selectedAnswer", new jg.a("selectedAnswer", "TEXT", false, 0, null, 1));
                _columnsTbQuestion.put("analysis", new jg.a("analysis", "TEXT", false, 0, null, 1));
                _columnsTbQuestion.put("stem", new jg.a("stem", "TEXT", false, 0, null, 1));
                _columnsTbQuestion.put("isFavorite", new jg.a("isFavorite", "INTEGER", true, 0, null, 1));
                _columnsTbQuestion.put("knowledge", new jg.a("knowledge", "TEXT", false, 0, null, 1));
                _columnsTbQuestion.put("singleTime", new jg.a("singleTime", "INTEGER", true, 0, null, 1));
                _columnsTbQuestion.put("isLock", new jg.a("isLock", "INTEGER", true, 0, null, 1));
                final HashSet<jg.b> _foreignKeysTbQuestion = new HashSet<jg.b>(0);
                final HashSet<jg.d> _indicesTbQuestion = new HashSet<jg.d>(0);
                final jg _infoTbQuestion = new jg("tb_question", _columnsTbQuestion, _foreignKeysTbQuestion, _indicesTbQuestion);
                final jg _existingTbQuestion = jg.a(_db, "tb_question");
                if (! _infoTbQuestion.equals(_existingTbQuestion)) {
                    return new vf.b(false, "tb_question(com.melsanor.tab.exercise.data.QuestionItem).\n"
                            + " Expected:\n" + _infoTbQuestion + "\n"
                            + " Found:\n" + _existingTbQuestion);
                }
                // tb_option expects 10 columns and, unlike the other three tables, has no isLock
                // column.
                final HashMap<String, jg.a> _columnsTbOption = new HashMap<String, jg.a>(10);
                _columnsTbOption.put("tbId", new jg.a("tbId", "INTEGER", true, 1, null, 1));
                _columnsTbOption.put("subjectId", new jg.a("subjectId", "INTEGER", true, 0, null, 1));
                _columnsTbOption.put("knowledgeId", new jg.a("knowledgeId", "INTEGER", true, 0, null, 1));
                _columnsTbOption.put("paperId", new jg.a("paperId", "INTEGER", true, 0, null, 1));
                _columnsTbOption.put("questionId", new jg.a("questionId", "INTEGER", true, 0, null, 1));
                _columnsTbOption.put("val", new jg.a("val", "TEXT", false, 0, null, 1));
                _columnsTbOption.put("opt", new jg.a("opt", "TEXT", false, 0, null, 1));
                _columnsTbOption.put("isSelected", new jg.a("isSelected", "INTEGER", true, 0, null, 1));
                _columnsTbOption.put("isAnalysis", new jg.a("isAnalysis", "INTEGER", true, 0, null, 1));
                _columnsTbOption.put("selectedState", new jg.a("selectedState", "INTEGER", true, 0, null, 1));
                final HashSet<jg.b> _foreignKeysTbOption = new HashSet<jg.b>(0);
                final HashSet<jg.d> _indicesTbOption = new HashSet<jg.d>(0);
                final jg _infoTbOption = new jg("tb_option", _columnsTbOption, _foreignKeysTbOption, _indicesTbOption);
                final jg _existingTbOption = jg.a(_db, "tb_option");
                if (! _infoTbOption.equals(_existingTbOption)) {
                    return new vf.b(false, "tb_option(com.melsanor.tab.exercise.data.OptionsItem).\n"
                            + " Expected:\n" + _infoTbOption + "\n"
                            + " Found:\n" + _existingTbOption);
                }
                // tb_paper expects 15 columns and is the last check; passing it leads to the
                // success result below.
                final HashMap<String, jg.a> _columnsTbPaper = new HashMap<String, jg.a>(15);
                _columnsTbPaper.put("tbId", new jg.a("tbId", "INTEGER", true, 1, null, 1));
                _columnsTbPaper.put("subjectId", new jg.a("subjectId", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("paperId", new jg.a("paperId", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("questionCount", new jg.a("questionCount", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("totalGrade", new jg.a("totalGrade", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("paperName", new jg.a("paperName", "TEXT", false, 0, null, 1));
                _columnsTbPaper.put("totalTime", new jg.a("totalTime", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("count", new jg.a("count", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("status", new jg.a("status", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("isLock", new jg.a("isLock", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("timeIfContinue", new jg.a("timeIfContinue", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("position", new jg.a("position", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("parentPosition", new jg.a("parentPosition", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("answeredAll", new jg.a("answeredAll", "INTEGER", true, 0, null, 1));
                _columnsTbPaper.put("submit", new jg.a("submit", "INTEGER", true, 0, null, 1));
                final HashSet<jg.b> _foreignKeysTbPaper = new HashSet<jg.b>(0);
                final HashSet<jg.d> _indicesTbPaper = new HashSet<jg.d>(0);
                final jg _infoTbPaper = new jg("tb_paper", _columnsTbPaper, _foreignKeysTbPaper, _indicesTbPaper);
                final jg _existingTbPaper = jg.a(_db, "tb_paper");
                if (! _infoTbPaper.equals(_existingTbPaper)) {
                    return new vf.b(false, "tb_paper(com.melsanor.tab.exercise.data.PaperItem).\n"
                            + " Expected:\n" + _infoTbPaper + "\n"
                            + " Found:\n" + _existingTbPaper);
                }
                return new vf.b(true, null);
            }
        }, "de8be5aa701faa52a5537b9f18249c58", "e5c943246ee616bb848bb03575e8af7f");
        // The config is assembled from configuration.b, configuration.c and the helper built
        // above, then passed to configuration.a.a, whose result is returned.
        final pg.b.a _sqliteConfigBuilder = pg.b.a(configuration.b);
        _sqliteConfigBuilder.c(configuration.c);
        _sqliteConfigBuilder.b(_openHelper);
        final pg.b _sqliteConfig = _sqliteConfigBuilder.a();
        final pg _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public qf createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty and only the four data table
        // names are passed; room_master_table is not listed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new qf(this, _shadowTablesMap, _viewTables, "tb_knowledge","tb_question","tb_option","tb_paper");
    }

    // Must not run on the main thread. The four DELETEs share one transaction, and
    // setTransactionSuccessful is reached only after all of them complete.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final og _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.k("DELETE FROM `tb_knowledge`");
            _db.k("DELETE FROM `tb_question`");
            _db.k("DELETE FROM `tb_option`");
            _db.k("DELETE FROM `tb_paper`");
            super.setTransactionSuccessful();
        } finally {
            // These steps sit in finally, so they run even when a DELETE throws. VACUUM cannot run
            // inside an open SQLite transaction, so it comes after endTransaction. The FULL WAL
            // checkpoint first moves logged changes into the main database file, and the object B
            // returns is closed at once. VACUUM is skipped when _db.Q() returns true.
            super.endTransaction();
            _db.B("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.Q()) {
                _db.k("VACUUM");
            }
        }
    }

    // Double-checked lazy creation: the unlocked read returns an existing DAO, and the locked
    // re-check ensures at most one KnowledgeDao_Impl is built for this database even when threads
    // race on the first call.
    @Override
    public KnowledgeDao knowledgeDao() {
        if (_knowledgeDao != null) {
            return _knowledgeDao;
        } else {
            synchronized(this) {
                if(_knowledgeDao == null) {
                    _knowledgeDao = new KnowledgeDao_Impl(this);
                }
                return _knowledgeDao;
            }
        }
    }

    // Same lazy pattern as knowledgeDao, holding one QuestionDao_Impl per database object.
    @Override
    public QuestionDao questionDao() {
        if (_questionDao != null) {
            return _questionDao;
        } else {
            synchronized(this) {
                if(_questionDao == null) {
                    _questionDao = new QuestionDao_Impl(this);
                }
                return _questionDao;
            }
        }
    }

    // Same lazy pattern, holding one PaperDao_Impl per database object.
    @Override
    public PaperDao paperDao() {
        if (_paperDao != null) {
            return _paperDao;
        } else {
            synchronized(this) {
                if(_paperDao == null) {
                    _paperDao = new PaperDao_Impl(this);
                }
                return _paperDao;
            }
        }
    }
}
