/*
 * Connects the quiz screen layout to code. inflate builds the tree and passes its root to bind,
 * which looks up the two floating buttons, the two frames and the animation view in a fixed order.
 * If all five exist, the private constructor stores them with the root. The first missing one
 * stops the lookups and is named in a NullPointerException. Callers reach the views through the
 * final fields and the screen through getRoot.
 */
package lannezo.bravafen.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lannezo.bravafen.com.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Holds the views of chal_user_quiz_activity: the content and loader frames, the two buttons and the
 * new-message badge. Every field is non-null once bind returns.
 */
public final class ChalUserQuizActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabChat;

  @NonNull
  public final ExtendedFloatingActionButton fabTeams;

  @NonNull
  public final FrameLayout frameLayoutLoader;

  @NonNull
  public final FrameLayout frameLayoutQuiz;

  @NonNull
  public final LottieAnimationView lottieChatIntimation;

  private ChalUserQuizActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton fabChat, @NonNull ExtendedFloatingActionButton fabTeams,
      @NonNull FrameLayout frameLayoutLoader, @NonNull FrameLayout frameLayoutQuiz,
      @NonNull LottieAnimationView lottieChatIntimation) {
    this.rootView = rootView;
    this.fabChat = fabChat;
    this.fabTeams = fabTeams;
    this.frameLayoutLoader = frameLayoutLoader;
    this.frameLayoutQuiz = frameLayoutQuiz;
    this.lottieChatIntimation = lottieChatIntimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChalUserQuizActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root keeps no container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChalUserQuizActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind; the parent supplies
    // layout params only.
    View root = inflater.inflate(R.layout.chal_user_quiz_activity, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChalUserQuizActivityBinding bind(@NonNull View rootView) {
    // The first missing id in lookup order is the one named in the exception below.
    int id;
    // A break leaves this block with id still set to the lookup that returned null.
    missingId: {
      id = R.id.fab_chat;
      ExtendedFloatingActionButton fabChat = rootView.findViewById(id);
      if (fabChat == null) {
        break missingId;
      }

      id = R.id.fab_teams;
      ExtendedFloatingActionButton fabTeams = rootView.findViewById(id);
      if (fabTeams == null) {
        break missingId;
      }

      id = R.id.frame_layout_loader;
      FrameLayout frameLayoutLoader = rootView.findViewById(id);
      if (frameLayoutLoader == null) {
        break missingId;
      }

      id = R.id.frame_layout_quiz;
      FrameLayout frameLayoutQuiz = rootView.findViewById(id);
      if (frameLayoutQuiz == null) {
        break missingId;
      }

      // Last lookup: a missing animation view is reported only after the buttons and frames were
      // all found.
      id = R.id.lottie_chat_intimation;
      LottieAnimationView lottieChatIntimation = rootView.findViewById(id);
      if (lottieChatIntimation == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other root type fails this cast.
      return new ChalUserQuizActivityBinding((RelativeLayout) rootView, fabChat, fabTeams,
          frameLayoutLoader, frameLayoutQuiz, lottieChatIntimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
