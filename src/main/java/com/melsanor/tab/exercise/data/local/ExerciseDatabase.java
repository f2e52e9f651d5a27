/*
 * Holds one process-wide instance of the exercise database, named per user, with abstract
 * accessors for its three DAOs. init must store a Context before the first get. deleteTable
 * empties the four tables and drops the instance, so the next get builds a fresh one.
 */
package com.melsanor.tab.exercise.data.local;

import android.annotation.SuppressLint;
import android.content.Context;

import com.melsanor.commonlib.user.UserSession;

import unnamed.sf;
import unnamed.tf;

public abstract class ExerciseDatabase extends tf {

    @SuppressLint("StaticFieldLeak")
    private static ExerciseDatabase INSTANCE;
    private static Context sContent;

    public abstract KnowledgeDao knowledgeDao();

    public abstract QuestionDao questionDao();

    public abstract PaperDao paperDao();



    /**
     * 清空所有表数据并释放当前实例
     */
    public static synchronized void deleteTable(){
        // Does nothing when no instance has been built; afterwards the next get rebuilds with the
        // user ID current at that moment.
        if(INSTANCE != null){
            INSTANCE.getOpenHelper().getWritableDatabase().k("DELETE FROM tb_knowledge");
            INSTANCE.getOpenHelper().getWritableDatabase().k("DELETE FROM tb_question");
            INSTANCE.getOpenHelper().getWritableDatabase().k("DELETE FROM tb_option");
            INSTANCE.getOpenHelper().getWritableDatabase().k("DELETE FROM tb_paper");
            INSTANCE.getOpenHelper().getWritableDatabase().close();
            INSTANCE = null;
        }
    }

    public static synchronized ExerciseDatabase get() {
        if (INSTANCE == null) {
            synchronized (ExerciseDatabase.class) {
                if (INSTANCE == null) {
                    // The name is "db_tab_exercise_" plus the current user ID, so user 1001 gives
                    // "db_tab_exercise_1001" and each user gets a separate database name.
                    String db_name = "db_tab_exercise_" + UserSession.get().getUserId();

                    tf.a builder = sf.a(sContent,ExerciseDatabase.class, db_name);
                    builder.e();
                    INSTANCE = (ExerciseDatabase) builder.d();
                }
            }
        }
        return INSTANCE;
    }

    public static void init(Context context){
        sContent = context;
    }
}
