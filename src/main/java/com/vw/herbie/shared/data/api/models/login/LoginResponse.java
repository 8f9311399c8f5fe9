/*
 * Models a login reply that either asks for a password reset or carries a full session. isValid
 * uses needsPasswordReset to decide which shape applies and checks the token and account against
 * it. Callers should validate before using the getters.
 */
package com.vw.herbie.shared.data.api.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.Account;
import com.vw.herbie.shared.data.api.models.Token;
import com.vw.herbie.shared.util.Validators;

/**
 * The API response when doing a login request.
 */
public class LoginResponse implements Parcelable, Validatable {

  private Boolean needsPasswordReset;
  private Token token;

  // if a password reset is needed, there won't be account information available
  private Account account;

  public boolean isPasswordResetNeeded() {
    // Unboxes the Boolean, so a response without the flag throws NullPointerException here; call
    // isValid first.
    return needsPasswordReset;
  }

  public Token getToken() {
    return token;
  }

  public Account getAccount() {
    return account;
  }

  @Override
  public boolean isValid() {
    // A missing flag makes the response invalid whatever the other fields hold.
    if (needsPasswordReset == null) return false;

    if (needsPasswordReset) {
      // In the reset case a valid token is still required and an account must be absent. For
      // example, a flag of true with both token and account set is rejected.
      return Validators.isNotNullAndValid(token) && account == null;
    } else {
      return Validators.isNotNullAndValid(token) && Validators.isNotNullAndValid(account);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null flag is read back as null. The order is flag, token, account on both sides.
    dest.writeValue(this.needsPasswordReset);
    dest.writeParcelable(this.token, flags);
    dest.writeParcelable(this.account, flags);
  }

  public LoginResponse() { }

  protected LoginResponse(Parcel in) {
    this.needsPasswordReset = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.token = in.readParcelable(Token.class.getClassLoader());
    this.account = in.readParcelable(Account.class.getClassLoader());
  }

  public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
    @Override
    public LoginResponse createFromParcel(Parcel source) {
      return new LoginResponse(source);
    }

    @Override
    public LoginResponse[] newArray(int size) {
      return new LoginResponse[size];
    }
  };
}
