/*
 * Lets the user edit a list's title, starting from the serialized bean in the launching intent.
 * Typing is routed to a watcher built with this activity, a clear button has its own listener, and
 * the cancel and save buttons get listener objects that also hold this activity. submitTitle posts
 * the current text as the "title" parameter to the same list edit endpoint the description screen
 * uses, with update_type=title, and passes the reply to TitleEditCallback.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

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

public class LeyingdanDetailTitleEditActivity extends BaseActivity {

    /**
     * Package-private so other classes in the package, such as the listeners built with this
     * activity, can read and set it.
     */
    boolean changed = false;
    LeyingdanBean leyingdanBean;
    ImageView clearButton;
    EditText titleEditText;
    /**
     * The field initializer creates the watcher before onCreate attaches it.
     */
    private TextWatcher textWatcher = new TitleEditTextWatcher(this);

    protected final void submitTitle() {
      RequestListener<JSONObject> listener = new RequestListener<JSONObject>(this);
      listener.setCallback(new TitleEditCallback(this));
      RequestConfig config = RequestApi.editVideoListConfig(leyingdanBean.getId());
      // Shares the list id URL with the description editor; the update_type flag picks the
      // field.
      config.url = config.url + "?update_type=title";
      Map<String, String> params = new HashMap<String, String>();
      // The title is sent exactly as typed; an empty field sends an empty string.
      params.put("title", titleEditText.getText().toString());
      // The call is asynchronous, and the outcome is delivered to TitleEditCallback.
      AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(config, params, listener));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(2130903082);

      Intent fromIntent = getIntent();
      if (fromIntent != null) {
        // The key matches the one LeyingdanDetailEditActivity uses when it opens this editor.
        leyingdanBean = (LeyingdanBean) fromIntent.getExtras().getSerializable("leyingdanBean");
      }

      TitlebarMenu titlebarMenu = getTitlebarMenu();
      titlebarMenu.setTitleText("名称");
      titlebarMenu.initLeftBtn(0, "取消");
      titlebarMenu.setLeftBtnOnClickListener(new TitleEditCloseClickListener(this));
      titlebarMenu.initRightBtn(0, "保存");
      titlebarMenu.setRightButtonTextColor(getResources().getColor(2131165210));
      titlebarMenu.setRightBtnListener( new TitleEditSaveClickListener(this));
      titleEditText = (EditText)findViewById(R.id.leyingdan_detail_title_edit);
      titleEditText.addTextChangedListener(textWatcher);
      clearButton = (ImageView) findViewById(R.id.leyingdan_detail_title_edit_clear);
      clearButton.setOnClickListener(new TitleClearClickListener(this));
      // A blank title leaves the field empty. Otherwise the cursor is placed after the prefilled
      // text, so typing appends to it.
      if (!StringUtils.isBlank(leyingdanBean.getTitle())) {
        titleEditText.setText(leyingdanBean.getTitle());
        titleEditText.setSelection(leyingdanBean.getTitle().length());
      }
    }
}
