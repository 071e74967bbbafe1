package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.anymeeting.meeting.R;

/**
 * View binding of list_item_chat_recipient.xml, in the form a view-binding generator gives.
 */
public final class ListItemChatRecipientBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chatRecipientName;

  private ListItemChatRecipientBinding(@NonNull TextView rootView,
      @NonNull TextView chatRecipientName) {
    this.rootView = rootView;
    this.chatRecipientName = chatRecipientName;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.list_item_chat_recipient, parent, false);
    return bind(root);
  }

  @NonNull
  public static ListItemChatRecipientBinding bind(@NonNull View rootView) {
    TextView chatRecipientName = (TextView) rootView;
    return new ListItemChatRecipientBinding(chatRecipientName, chatRecipientName);
  }
}
