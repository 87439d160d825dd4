/*
 * Steps through the test one question at a time. The zero-based index currentQuestion maps to
 * tbl_test id currentQuestion+1. The five radio buttons stand for scores 2, 4, 6, 8 and 10.
 * saveAnswer writes the score into G.answers and into the store as "answer"+index, and stores
 * "progress" as index+1. onResume reads progress back into currentQuestion and reloads the
 * answers, so the test resumes where it stopped. Next needs a network connection and a checked
 * option. On the last question it opens P5_Result instead of moving on.
 */
package ir.cyriren.gardnertestapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

    public class P4_TestQuestions extends AppCompatActivity {

        /**
         * Index i stands for the score 2*(i+1); showQuestion uses the same mapping in reverse.
         */
        public final RadioButton[] answerButtons = new RadioButton[5];
        public TextView questionCounter, questionText, progressText;
        public ProgressBar progressBar;
        public RadioGroup answerGroup;
        public Button nextButton, backButton;

        /**
         * Zero-based, while the table's id and the on-screen counter are one-based.
         */
        public int currentQuestion = 0;

        /**
         * For example, with the third button checked and c=4, G.answers[4] and "answer4" become 6
         * and "progress" becomes "5". If nothing is checked, the score is 0, which showQuestion
         * treats as unanswered. Saving an earlier question again lowers progress to that index+1.
         */
        public static void saveAnswer(P4_TestQuestions self, int c) {
            int answer = 0;
            if (self.answerButtons[0].isChecked()) {
                answer = 2;
            } else if (self.answerButtons[1].isChecked()) {
                answer = 4;
            } else if (self.answerButtons[2].isChecked()) {
                answer = 6;
            } else if (self.answerButtons[3].isChecked()) {
                answer = 8;
            } else if (self.answerButtons[4].isChecked()) {
                answer = 10;
            }
            G.answers[c] = answer;
            G.dataStore.save("progress", String.valueOf(c + 1));
            G.dataStore.save("answer" + c, String.valueOf(answer));
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.p4_test_questions);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("تست هوش چندگانه گاردنر");
            toolbar.setSubtitle("به سوالات این تست با دقت و صادقانه پاسخ دهید.");

            questionCounter = findViewById(R.id.test_question_counter);
            questionText = findViewById(R.id.test_question_question);
            progressText = findViewById(R.id.test_question_progress);
            answerGroup = findViewById(R.id.radioGroup);
            answerButtons[0] = findViewById(R.id.radioBtn1);
            answerButtons[1] = findViewById(R.id.radioBtn2);
            answerButtons[2] = findViewById(R.id.radioBtn3);
            answerButtons[3] = findViewById(R.id.radioBtn4);
            answerButtons[4] = findViewById(R.id.radioBtn5);
            nextButton = findViewById(R.id.test_question_btn_go);
            backButton = findViewById(R.id.test_question_btn_back);

            progressBar = findViewById(R.id.progressBar);
            // The bar is filled to c+1 in showQuestion, so the last question fills it completely.
            progressBar.setMax(G.dbHelper.countTests());
            
            findViewById(R.id.test_question_btn_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String snackText;
                    if (G.isNetworkAvailable()) {
                        if (answerButtons[0].isChecked() || answerButtons[1].isChecked() || answerButtons[2].isChecked() || answerButtons[3].isChecked() || answerButtons[4].isChecked()) {
                            // The question count is read on every click. With 80 tests, indexes 0
                            // to 78 advance, and index 79 saves its answer and opens the result.
                            if (currentQuestion < G.dbHelper.countTests() - 1) {
                                saveAnswer(P4_TestQuestions.this, currentQuestion);
                                // The pre-increment passes the new index, so the next question is
                                // shown and not the current one again.
                                showQuestion(++currentQuestion);
                                backButton.setVisibility(View.VISIBLE);
                            } else {
                                saveAnswer(P4_TestQuestions.this, currentQuestion);
                                Intent intent = new Intent(getApplicationContext(), P5_Result.class);
                                startActivity(intent);
                                // finish keeps back on the result screen from reopening the
                                // questions.
                                finish();
                            }
                            return;
                        } else {
                            snackText = "یکی از جواب ها را انتخاب نمایید.";
                        }
                    } else {
                        snackText = "دستگاه به اینترنت متصل نیست!";
                    }
                    Snackbar
                            .make(view, snackText, Snackbar.LENGTH_LONG)
                            .show();

                }
            });
            findViewById(R.id.test_question_btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both branches step back one question without saving the current selection.
                    // Starting from 1 or below, the back button is also hidden, for example going
                    // from 1 to 0.
                    if (currentQuestion > 1) {
                        showQuestion(--currentQuestion);
                    } else {
                        showQuestion(--currentQuestion);
                        backButton.setVisibility(View.INVISIBLE);
                    }
                    nextButton.setText("سوال بعد");
                }
            });

        }

        @Override
        public void onResume() {
            super.onResume();
            // Saved progress is the index after the last saved answer, so the test reopens on the
            // next question.
            currentQuestion = Integer.parseInt(G.dataStore.preferences.getString("progress", "0"));

            // With zero progress, the stored answers are not reread and G.answers is left as it
            // is; Start on the pre-start screen has already zeroed it.
            if (currentQuestion > 0) {
                for (int i = 0; i < 80; i++) {
                    G.answers[i] = Integer.parseInt(G.dataStore.load("answer" + String.valueOf(i), "0"));
                }
            }
            showQuestion(currentQuestion);


        }

        public final void showQuestion(int c) {
            questionCounter.setText("( " + String.valueOf(c + 1));
            // The id is built from an int, so the query text has only digits. getString after
            // moveToPosition(0) needs a matching row; an empty cursor throws there. Column 1 is
            // used as the question text.
            Cursor cursor = G.dbHelper.db.rawQuery("SELECT * FROM tbl_test where id=" + (c + 1) + " order by id asc", null);
            cursor.moveToPosition(0);
            String question = cursor.getString(1);
            cursor.close();
            questionText.setText(question);
            progressText.setText(String.valueOf(c + 1) + "/" + G.dbHelper.countTests());
            progressBar.setProgress(c + 1);
            // The last index relabels Next to show the result, matching the branch in the Next
            // click handler.
            if (c == G.dbHelper.countTests() - 1) {
                nextButton.setText("مشاهده نتیجه آزمون");
            } else {
                nextButton.setText("سوال بعد");
            }
            // Restores an earlier choice when revisiting a question. A value of 0 clears the
            // group, and any value not listed leaves the current check as it is.
            switch (G.answers[c]) {
                case 0:
                    answerGroup.clearCheck();
                    break;
                case 2:
                    answerButtons[0].setChecked(true);
                    break;
                case 4:
                    answerButtons[1].setChecked(true);
                    break;
                case 6:
                    answerButtons[2].setChecked(true);
                    break;
                case 8:
                    answerButtons[3].setChecked(true);
                    break;
                case 10:
                    answerButtons[4].setChecked(true);
                    break;
            }


        }


    }
