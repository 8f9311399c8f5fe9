/*
 * Combines the session Token and the Account returned after a password is created, and parcels
 * both as nested Parcelables. The response counts as valid only when both parts pass
 * Validators.isNotNullAndValid, so its check depends on the checks of Token and Account.
 */
package com.vw.herbie.shared.data.api.models.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.Account;
import com.vw.herbie.shared.data.api.models.Token;
import com.vw.herbie.shared.util.Validators;

/**
 * Response to a createPassword request.
 * <p>
 * Includes session token and Account.
 */
public class CreatePasswordResponse implements Parcelable, Validatable {

  private Token token;
  private Account account;

  public Token getToken() {
    return token;
  }

  public Account getAccount() {
    return account;
  }

  @Override
  public boolean isValid() {
    return Validators.isNotNullAndValid(token) && Validators.isNotNullAndValid(account);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeParcelable accepts null, and readParcelable then returns null. The constructor reads
    // the token before the account, using each class's loader to find its CREATOR.
    dest.writeParcelable(this.token, flags);
    dest.writeParcelable(this.account, flags);
  }

  public CreatePasswordResponse() { }

  protected CreatePasswordResponse(Parcel in) {
    this.token = in.readParcelable(Token.class.getClassLoader());
    this.account = in.readParcelable(Account.class.getClassLoader());
  }

  public static final Parcelable.Creator<CreatePasswordResponse> CREATOR = new Parcelable.Creator<CreatePasswordResponse>() {
    @Override
    public CreatePasswordResponse createFromParcel(Parcel source) {
      return new CreatePasswordResponse(source);
    }

    @Override
    public CreatePasswordResponse[] newArray(int size) {
      return new CreatePasswordResponse[size];
    }
  };
}
