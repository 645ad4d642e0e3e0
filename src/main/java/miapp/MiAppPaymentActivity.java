/*
 * Builds a payment screen entirely in code. Preset buttons write an amount into the shared edit
 * box, and the confirm button parses that text, wraps it in a MiBuyInfo with a fresh random order
 * id and starts the SDK payment with this activity as the listener. The SDK reports back through
 * finishPayProcess, which only forwards the result code to a Handler so that the toast is shown on
 * the thread that created the activity. mEditText is assigned after the preset buttons are wired,
 * which works because their listeners read the field only when clicked.
 */
package miapp;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.zjkj.xiangqi.mi.R;

import java.util.UUID;

public class MiAppPaymentActivity extends Activity implements OnPayProcessListener {
	/**
	 * Holds the amount as typed text; every preset button and the confirm button read or write it,
	 * so it is the only state they share.
	 */
	private EditText mEditText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 适配刘海屏使用
		int notchHeight = 0;
		try {
			int resourceID = getApplicationContext().getResources().getIdentifier("notch_height", "dimen", "android");
			// getIdentifier returns 0 when the resource does not exist, so only a positive id is
			// resolved to pixels.
			if (resourceID > 0) {
				notchHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Orientation comes from the "screen" extra; portrait is used when the extra is absent.
		setRequestedOrientation(getIntent().getIntExtra("screen", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setBackgroundColor(Color.WHITE);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.setBackgroundColor(Color.WHITE);
		scrollView.addView(linearLayout, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));


		LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
		// Pushes the whole scroll view down by the notch height; for example, an 80 px notch
		// yields a top margin of 80 px.
		marginLayoutParams.setMargins(0, notchHeight, 0, 0);
		setContentView(scrollView, marginLayoutParams);

		//选择金额
		TextView textTitle = new TextView(this);
		textTitle.setText(getString(R.string.demo_choess_money));
		textTitle.setTextColor(Color.BLACK);
		textTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		textTitle.setTextSize(20);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		layoutParams.setMargins(0, 20, 0, 8);
		linearLayout.addView(textTitle, layoutParams);

		// Each row holds two buttons with width 0 and weight 1, so they split the row width
		// equally.
		LinearLayout linearLayout1 = new LinearLayout(this);
		linearLayout.addView(linearLayout1, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		Button button = new Button(this);
		button.setText(getString(R.string.demo_pay_amount_1yuan));
		linearLayout1.addView(button, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Overwrites whatever was typed; the amount is only read when the confirm button
				// is pressed.
				mEditText.setText("1");
			}
		});
		Button button1 = new Button(this);
		button1.setText(getString(R.string.demo_pay_amount_5yuan));
		linearLayout1.addView(button1, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditText.setText("5");
			}
		});

		LinearLayout linearLayout2 = new LinearLayout(this);
		linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		Button button2 = new Button(this);
		button2.setText(getString(R.string.demo_pay_amount_10yuan));
		linearLayout2.addView(button2, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditText.setText("10");
			}
		});
		Button button3 = new Button(this);
		button3.setText(getString(R.string.demo_pay_amount_50yuan));
		linearLayout2.addView(button3, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditText.setText("50");
			}
		});

		LinearLayout linearLayout3 = new LinearLayout(this);
		linearLayout.addView(linearLayout3, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		Button button4 = new Button(this);
		button4.setText(getString(R.string.demo_pay_amount_100yuan));
		linearLayout3.addView(button4, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditText.setText("100");
			}
		});
		Button button5 = new Button(this);
		button5.setText(getString(R.string.demo_pay_amount_500yuan));
		linearLayout3.addView(button5, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEditText.setText("500");
			}
		});


		// 输入金额编辑框
		mEditText = new EditText(this);
		// TYPE_CLASS_NUMBER brings up a numeric keyboard, but the confirm handler still parses the
		// text and rejects what does not parse.
		mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		mEditText.setHint(getString(R.string.demo_input_amount));
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		layoutParams1.setMargins(40, 10, 40, 0);
		linearLayout.addView(mEditText, layoutParams1);

		TextView text = new TextView(this);
		text.setTextColor(Color.BLACK);
		text.setTextSize(18);
		text.setText(getString(R.string.demo_mibi_to_rmb));
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		layoutParams2.leftMargin = 30;
		layoutParams2.topMargin = 50;
		linearLayout.addView(text, layoutParams2);

		Button buy = new Button(this);
		buy.setText(getString(R.string.demo_btn_ok));
		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		layoutParams3.setMargins(100, 20, 100, 0);
		linearLayout.addView(buy, layoutParams3);
		buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String moneyStr = mEditText.getText().toString();
				// Empty input, or an amount too large for an int, fails to parse: a toast and no payment.
				int money;
				try {
					money = Integer.parseInt(moneyStr);
				} catch (NumberFormatException e) {
					Toast.makeText(MiAppPaymentActivity.this, getString(R.string.demo_choess_money), Toast.LENGTH_SHORT).show();
					return;
				}
				//cpOrderId cp自己生成的订单号。保证每个订单都是唯一的
                MiBuyInfo mibi = new MiBuyInfo();
                // A random UUID gives each tap a new order id, so pressing confirm twice with the
                // same amount creates two distinct orders.
                mibi.setCpOrderId(UUID.randomUUID().toString());
                mibi.setCpUserInfo("xxxxTransmission parameters");
                // The parsed int is passed unchanged, e.g. "005" becomes 5; this code applies no
                // lower or upper bound.
                mibi.setAmount(money);
				try {
					// Passing this activity as the listener routes the outcome to
					// finishPayProcess; an exception thrown here is only logged, so no toast
					// appears.
					MiCommplatform.getInstance().miUniPay(MiAppPaymentActivity.this, mibi, MiAppPaymentActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		TextView tip_text = new TextView(this);
		tip_text.setTextColor(Color.BLACK);
		tip_text.setTextSize(18);
		tip_text.setText(getString(R.string.demo_tip_text));
		LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		layoutParams4.leftMargin = 30;
		layoutParams4.rightMargin = 30;
		linearLayout.addView(tip_text, layoutParams4);
	}
	
	/**
	 * Created with no Looper argument, so it binds to the thread that constructs the activity and
	 * runs handleMessage there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the SDK result code; each listed code selects a toast string, and
			// any other code shows nothing.
			switch (msg.what) {
			case 0:
				Toast.makeText(MiAppPaymentActivity.this, getString(R.string.demo_payment_success), Toast.LENGTH_SHORT).show();
				break;
			case -18003:
				Toast.makeText(MiAppPaymentActivity.this, getString(R.string.demo_payment_failed), Toast.LENGTH_LONG).show();
				break;
			case -102:
				Toast.makeText(MiAppPaymentActivity.this, getString(R.string.demo_payment_please_login), Toast.LENGTH_LONG).show();
				break;
			case -18006:
				Toast.makeText(MiAppPaymentActivity.this, getString(R.string.demo_islogin), Toast.LENGTH_LONG).show();
				break;
			// Two different codes share the cancel message.
			case -18004: case -12:
				Toast.makeText(MiAppPaymentActivity.this, getString(R.string.demo_payment_cancel), Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	/**
	 * Hands the raw code to the handler as an empty message whose what field is that code; nothing
	 * else is read from the SDK result.
	 */
	@Override
	public void finishPayProcess(int arg0) {
		/* 请注意，支付回调可能不运行在主线程
		 * 在这个方法中不要直接操作UI */
		handler.sendEmptyMessage(arg0);
	}

	/**
	 * Replaces any filters on the given box with a three-character length limit and a digits-only
	 * key listener with no sign, allowing a decimal point only when dot is true.
	 */
	public void setDigits(EditText mEditText, boolean dot) {
		mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		mEditText.setKeyListener(new DigitsKeyListener(false, dot));
	}

}
