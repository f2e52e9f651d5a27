// Part of the backend stand-in (see BackendServer): the paths the questionbank module's code calls.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The question bank's paths: a paper's questions for an answer record (table exam_questions, the
 * record in exam_records with the answers given so far), a practice run's answers (graded by the
 * app), an exam's answers (graded here), the grading of one essay, and a record's result.
 * <p>
 * correct: 0 not answered, 1 right, 2 wrong, 3 partly right, 4 answer cleared, 5 answered in an
 * exam and not graded yet. A graded answer's judgeScore holds the points it earned.
 */
final class QuestionbankRoutes {

    static void register(BackendServer server) {
        server.route("/tiku/homework/paper", QuestionbankRoutes::paper);
        server.route("/tiku/homework/submitAnswers", req -> {
            JSONObject record = record(req);
            if (record == null) {
                return BackendServer.fail("no such record");
            }
            store(record, new JSONArray(req.param("answers", "[]")), false, req.server);
            record.put("status", req.param("submitType", "PARTIAL"));
            return BackendServer.ok(null);
        });
        server.route("/tiku/homework/submitExam", req -> {
            JSONObject record = record(req);
            if (record == null) {
                return BackendServer.fail("no such record");
            }
            store(record, new JSONArray(req.param("answers", "[]")), true, req.server);
            record.put("status", "SUBMITTED").put("answerTime", req.intParam("answerTime", 0));
            return BackendServer.ok(new JSONObject().put("recordId", record.getInt("recordId")));
        });
        server.route("/tiku/homework/judgeEssay", req -> {
            JSONObject question = question(req.server, req.intParam("subQuestionId", -1));
            if (question == null) {
                return BackendServer.fail("no such question");
            }
            JSONObject answer = new JSONObject().put("studentAnswer", req.param("answer", ""));
            grade(question, answer);
            return BackendServer.ok(new JSONObject().put("correct", answer.getInt("correct"))
                    .put("score", answer.getDouble("judgeScore")));
        });
        server.route("/tiku/homework/result", QuestionbankRoutes::result);
    }

    /**
     * The paper with the record's answers on its questions: resetFlag 1 (or no record yet) opens a
     * new record of the given type (2 exam, 1 practice); otherwise the user's last record of that type
     * goes on.
     */
    private static Object paper(BackendServer.Request req) throws JSONException {
        int paperCode = req.intParam("paperCode", -1);
        List<JSONObject> questions = questions(req.server, paperCode);
        String userId = req.param("userId", "");
        JSONObject record = null;
        if (req.intParam("resetFlag", 0) != 1) {
            for (JSONObject each : req.server.filter("exam_records", "paperCode", paperCode)) {
                if (userId.equals(each.optString("userId")) && each.optInt("modeType") == req.intParam("type", 1)) {
                    record = each;
                }
            }
        }
        if (record == null) {
            List<JSONObject> records = req.server.table("exam_records");
            record = new JSONObject().put("recordId", 5000 + records.size() + 1).put("paperCode", paperCode)
                    .put("userId", userId).put("teachUnitId", req.intParam("teachUnitId", -1))
                    .put("modeType", req.intParam("type", 1)).put("status", "DOING")
                    .put("answers", new JSONObject());
            records.add(record);
        }
        JSONObject answers = record.getJSONObject("answers");
        JSONArray list = new JSONArray();
        int lastSequence = 0;
        int lastSubSequence = 0;
        for (JSONObject question : questions) {
            JSONObject shown = withAnswer(new JSONObject(question.toString()), answers.optJSONObject(question.optString("questionId")));
            list.put(shown);
            if (shown.optInt("correct") != 0 && shown.optInt("correct") != 4) {
                lastSequence = shown.optInt("sequence");
                lastSubSequence = 0;
                JSONArray parts = shown.optJSONArray("subQuestion");
                for (int i = 0; parts != null && i < parts.length(); i++) {
                    if (parts.getJSONObject(i).optInt("correct") != 0) {
                        lastSubSequence = parts.getJSONObject(i).optInt("sequence");
                    }
                }
            }
        }
        return BackendServer.ok(new JSONObject().put("recordId", record.getInt("recordId"))
                .put("lastPositionSequence", lastSequence).put("lastPositionSubSequence", lastSubSequence)
                .put("questionList", list));
    }

    /** A question as shown for a record: the answer's fields on it, its parts', and the chosen options checked. */
    private static JSONObject withAnswer(JSONObject question, JSONObject answer) throws JSONException {
        if (answer == null) {
            return question;
        }
        for (String key : new String[]{"correct", "studentAnswer", "judgeScore", "answerTime", "judge"}) {
            if (answer.has(key)) {
                question.put(key, answer.get(key));
            }
        }
        String chosen = answer.optString("studentAnswer", "");
        JSONArray options = question.optJSONArray("optionList");
        for (int i = 0; options != null && i < options.length(); i++) {
            JSONObject option = options.getJSONObject(i);
            option.put("checked", !chosen.isEmpty() && chosen.contains(option.optString("optionTitle")));
        }
        JSONArray parts = question.optJSONArray("subQuestion");
        JSONArray partAnswers = answer.optJSONArray("subQuestion");
        for (int i = 0; parts != null && i < parts.length(); i++) {
            JSONObject part = parts.getJSONObject(i);
            for (int k = 0; partAnswers != null && k < partAnswers.length(); k++) {
                if (partAnswers.getJSONObject(k).optInt("questionId") == part.optInt("questionId")) {
                    withAnswer(part, partAnswers.getJSONObject(k));
                }
            }
        }
        return question;
    }

    /**
     * Keeps the answers on the record, one a question (a part's answer joins those of its
     * question); graded here when gradeHere, otherwise as the app graded them.
     */
    private static void store(JSONObject record, JSONArray answers, boolean gradeHere, BackendServer server)
            throws JSONException {
        JSONObject kept = record.getJSONObject("answers");
        for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = answers.getJSONObject(i);
            String id = answer.optString("questionId");
            JSONObject old = kept.optJSONObject(id);
            JSONArray parts = answer.optJSONArray("subQuestion");
            if (old != null && parts != null && old.optJSONArray("subQuestion") != null) {
                JSONArray merged = old.getJSONArray("subQuestion");
                for (int k = 0; k < parts.length(); k++) {
                    JSONObject part = parts.getJSONObject(k);
                    boolean replaced = false;
                    for (int m = 0; m < merged.length(); m++) {
                        if (merged.getJSONObject(m).optInt("questionId") == part.optInt("questionId")) {
                            merged.put(m, part);
                            replaced = true;
                        }
                    }
                    if (!replaced) {
                        merged.put(part);
                    }
                }
                answer.put("subQuestion", merged);
            }
            JSONObject question = question(server, answer.optInt("questionId"));
            if (gradeHere && question != null) {
                grade(question, answer);
            } else if (answer.optJSONArray("subQuestion") != null && answer.getJSONArray("subQuestion").length() > 0) {
                sumUpParts(answer);
            }
            kept.put(id, answer);
        }
    }

    /**
     * A question's grade from its answered parts, as the app sums them up: 1 all right, 2 all
     * wrong, 3 mixed; its points the parts' points.
     */
    private static void sumUpParts(JSONObject answer) throws JSONException {
        JSONArray parts = answer.getJSONArray("subQuestion");
        int right = 0;
        int wrong = 0;
        double points = 0;
        for (int i = 0; i < parts.length(); i++) {
            int correct = parts.getJSONObject(i).optInt("correct");
            right += correct == 1 ? 1 : 0;
            wrong += correct == 2 ? 1 : 0;
            points += parts.getJSONObject(i).optDouble("judgeScore", 0);
        }
        answer.put("correct", right == parts.length() ? 1 : wrong == parts.length() ? 2 : 3).put("judgeScore", points);
    }

    /**
     * Grades an answer against its question: choices by their right options (all right 1, some
     * and no wrong one 3), blanks one by one, an essay by the key points its text holds, a question
     * in parts from its parts' grades. An empty answer is wrong.
     */
    static void grade(JSONObject question, JSONObject answer) throws JSONException {
        double score = question.optDouble("score", 0);
        String given = answer.optString("studentAnswer", "").trim();
        JSONArray parts = question.optJSONArray("subQuestion");
        int correct;
        double points;
        if (parts != null && parts.length() > 0) {
            JSONArray partAnswers = answer.optJSONArray("subQuestion");
            if (partAnswers == null) {
                partAnswers = new JSONArray();
                answer.put("subQuestion", partAnswers);
            }
            int right = 0;
            int wrong = 0;
            points = 0;
            for (int i = 0; i < parts.length(); i++) {
                JSONObject part = parts.getJSONObject(i);
                JSONObject partAnswer = null;
                for (int k = 0; k < partAnswers.length(); k++) {
                    if (partAnswers.getJSONObject(k).optInt("questionId") == part.optInt("questionId")) {
                        partAnswer = partAnswers.getJSONObject(k);
                    }
                }
                if (partAnswer == null) {
                    partAnswer = new JSONObject().put("questionId", part.optInt("questionId"));
                    partAnswers.put(partAnswer);
                }
                grade(part, partAnswer);
                right += partAnswer.getInt("correct") == 1 ? 1 : 0;
                wrong += partAnswer.getInt("correct") == 2 ? 1 : 0;
                points += partAnswer.getDouble("judgeScore");
            }
            correct = right == parts.length() ? 1 : wrong == parts.length() ? 2 : 3;
        } else if (given.isEmpty()) {
            correct = 2;
            points = 0;
        } else {
            String type = question.optString("questionType");
            int total = 0;
            int hit = 0;
            if (type.endsWith("FILL_BLANK")) {
                List<String> left = new ArrayList<>();
                for (String each : question.optString("answer").split(",")) {
                    left.add(each.trim());
                }
                List<String> rights = new ArrayList<>(left);
                total = rights.size();
                String[] blanks = given.split(",");
                for (int i = 0; i < blanks.length; i++) {
                    String blank = blanks[i].trim();
                    boolean ok = type.startsWith("DISORDER") ? left.remove(blank)
                            : i < total && !blank.isEmpty() && blank.equals(rights.get(i));
                    hit += ok ? 1 : 0;
                }
            } else if (type.equals("ESSAY")) {
                JSONArray keyPoints = question.optJSONArray("scorePointList");
                total = keyPoints == null || keyPoints.length() == 0 ? 1 : keyPoints.length();
                hit = keyPoints == null || keyPoints.length() == 0 ? 1 : 0;
                for (int i = 0; keyPoints != null && i < keyPoints.length(); i++) {
                    hit += given.contains(keyPoints.getString(i)) ? 1 : 0;
                }
            } else {
                // a choice: the titles of the chosen options; one wrong option makes it wrong
                boolean wrongChosen = false;
                JSONArray options = question.optJSONArray("optionList");
                for (int i = 0; options != null && i < options.length(); i++) {
                    boolean chosen = given.contains(options.getJSONObject(i).optString("optionTitle"));
                    if (options.getJSONObject(i).optInt("correct") == 1) {
                        total++;
                        hit += chosen ? 1 : 0;
                    } else {
                        wrongChosen |= chosen;
                    }
                }
                hit = wrongChosen ? 0 : hit;
            }
            if (hit == total) {
                correct = 1;
                points = score;
            } else if (hit <= 0) {
                correct = 2;
                points = 0;
            } else {
                correct = 3;
                points = type.equals("MULTI_CHOICE") ? score / 2 : score * hit / total;
            }
        }
        answer.put("correct", correct).put("judgeScore", points);
    }

    /** A record's result: its score and its right rate over the paper's questions, and each question's card. */
    private static Object result(BackendServer.Request req) throws JSONException {
        JSONObject record = record(req);
        if (record == null) {
            return BackendServer.fail("no such record");
        }
        JSONObject answers = record.getJSONObject("answers");
        List<JSONObject> questions = questions(req.server, record.getInt("paperCode"));
        JSONArray cards = new JSONArray();
        double total = 0;
        double paperScore = 0;
        int right = 0;
        for (JSONObject question : questions) {
            JSONObject answer = answers.optJSONObject(question.optString("questionId"));
            int correct = answer == null ? 0 : answer.optInt("correct");
            total += answer == null ? 0 : answer.optDouble("judgeScore", 0);
            paperScore += question.optDouble("score", 0);
            right += correct == 1 ? 1 : 0;
            cards.put(new JSONObject().put("questionId", question.optInt("questionId"))
                    .put("sequence", question.optInt("sequence")).put("correct", correct)
                    .put("questionType", question.optString("questionType")));
        }
        return BackendServer.ok(new JSONObject().put("recordId", record.getInt("recordId"))
                .put("modeType", record.optInt("modeType", 1)).put("totalScore", total).put("paperScore", paperScore)
                .put("rightRate", questions.isEmpty() ? 0 : Math.round(100f * right / questions.size()))
                .put("rightQuestionNumber", right).put("studentAnswerInfo", cards));
    }

    private static JSONObject record(BackendServer.Request req) {
        return req.server.find("exam_records", "recordId", req.intParam("recordId", -1));
    }

    /** The paper's questions in order. */
    private static List<JSONObject> questions(BackendServer server, int paperCode) {
        List<JSONObject> questions = server.filter("exam_questions", "paperCode", paperCode);
        questions.sort((a, b) -> Integer.compare(a.optInt("sequence"), b.optInt("sequence")));
        return questions;
    }

    /** A question or a question's part by its id. */
    private static JSONObject question(BackendServer server, int questionId) throws JSONException {
        synchronized (server.table("exam_questions")) {
            for (JSONObject question : server.table("exam_questions")) {
                if (question.optInt("questionId") == questionId) {
                    return question;
                }
                JSONArray parts = question.optJSONArray("subQuestion");
                for (int i = 0; parts != null && i < parts.length(); i++) {
                    if (parts.getJSONObject(i).optInt("questionId") == questionId) {
                        return parts.getJSONObject(i);
                    }
                }
            }
        }
        return null;
    }
}
