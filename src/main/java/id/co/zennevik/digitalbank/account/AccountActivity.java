package id.co.zennevik.digitalbank.account;

import androidx.appcompat.app.AppCompatActivity;

/** A page the router and the page-event map name; the tree holds no screen of its own for it. */
public class AccountActivity extends AppCompatActivity {
}
