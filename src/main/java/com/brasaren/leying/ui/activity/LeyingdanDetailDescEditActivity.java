/*
 * Lets the user edit a list's description, starting from the serialized bean in the launching
 * intent and showing how many characters are left. Typing is routed to a watcher object built with
 * this activity, and the counter is computed by updateCounter. The title-bar buttons get listener
 * objects that also hold this activity. submitDesc posts the current text as the "desc" parameter
 * to the list's edit endpoint and hands the JSON reply to a callback built with this activity.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LeyingdanDetailDescEditActivity extends BaseActivity {

  /**
   * Package-private, like leyingdanBean and descEditText, so other classes in the package, such as
   * the listeners built with this activity, can read and set it.
   */
  boolean changed = false;
  LeyingdanBean leyingdanBean;
  /**
   * Built in a field initializer, so it already exists when onCreate attaches it to the edit
   * field.
   */
  private TextWatcher textWatcher = new DescEditTextWatcher(this);
  private TextView counterText;
  EditText descEditText;

  // Shows how many of the 140 characters are left; turns red below 10
  final void updateCounter() {
    // getStringWidth gives a float width, and the int cast truncates toward zero. For example, a
    // width of 131.5 leaves 8.5, which becomes 8. A width above 140 gives a negative count, so 142
    // shows "-2字".
    int left = (int) (140.0F - StringUtils.getStringWidth(descEditText.getText().toString()));
    counterText.setText(left + "字");
    // Exactly 10 left still takes the second color, and 9 takes the first.
    if (left < 10) {
      counterText.setTextColor(getResources().getColor(2131165200));
    } else {
      counterText.setTextColor(getResources().getColor(2131165245));
    }
  }

  protected final void submitDesc() {
    RequestListener<JSONObject> listener = new RequestListener<JSONObject>(this);
    listener.setCallback(new DescEditCallback(this));
    RequestConfig config = RequestApi.editVideoListConfig(leyingdanBean.getId());
    // Both the description and title screens patch the same list id URL; this query flag tells
    // the server which field is being updated.
    config.url = config.url + "?update_type=desc";
    Map<String, String> params = new HashMap<String, String>();
    // The text is sent exactly as typed, including when it is empty.
    params.put("desc", descEditText.getText().toString());
    // The request runs on the shared queue, and the outcome arrives later through
    // DescEditCallback.
    AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(config, params, listener));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903079);

    Intent fromIntent = getIntent();
    if (fromIntent != null) {
      // The key matches the one LeyingdanDetailEditActivity uses when it starts this screen.
      leyingdanBean = (LeyingdanBean) fromIntent.getExtras().getSerializable("leyingdanBean");
    }

    TitlebarMenu titlebarMenu = getTitlebarMenu();
    titlebarMenu.setTitleText("简介");
    titlebarMenu.initLeftBtn(0, "取消");
    titlebarMenu.setLeftBtnOnClickListener(new DescEditCloseClickListener(this));
    titlebarMenu.initRightBtn(0, "完成");
    titlebarMenu.setRightButtonTextColor(getResources().getColor(2131165210));
    titlebarMenu.setRightBtnListener(new DescEditSaveClickListener(this));

    descEditText = (EditText) findViewById(R.id.leyingdan_detail_desc_edit);
    descEditText.addTextChangedListener(textWatcher);
    counterText = (TextView) findViewById(R.id.leyingdan_detail_desc_counter);

    // A blank description leaves the field empty. Otherwise the cursor goes to the end of the
    // prefilled text, so typing appends to it.
    if (!StringUtils.isBlank(leyingdanBean.getDesc())) {
      descEditText.setText(leyingdanBean.getDesc());
      descEditText.setSelection(leyingdanBean.getDesc().length());
    }

    // This runs after the prefill, so the first count reflects the existing description.
    updateCounter();
  }
}
