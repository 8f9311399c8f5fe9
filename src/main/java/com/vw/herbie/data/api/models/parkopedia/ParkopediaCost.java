/*
 * A Gson model for one price entry: the amount, duration and text fields as raw strings, plus a
 * list of ParkopediaCostArg conditions.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParkopediaCost {

  /**
   * Amounts stay strings, so this class does no number parsing or rounding. The rounded form
   * arrives in its own amount_rounded key.
   */
  @SerializedName("amount")
  private String amount;
  @SerializedName("dur")
  private String dur;
  @SerializedName("text")
  private String text;
  @SerializedName("dur_text")
  private String durText;
  @SerializedName("amount_rounded")
  private String amountRounded;
  /**
   * Stays null when the JSON has no args key, so callers need a null check before iterating.
   */
  @SerializedName("args")
  private List<ParkopediaCostArg> args = null;

  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public String getDur() {
    return dur;
  }

  public void setDur(String dur) {
    this.dur = dur;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getDurText() {
    return durText;
  }

  public void setDurText(String durText) {
    this.durText = durText;
  }

  public String getAmountRounded() {
    return amountRounded;
  }

  public void setAmountRounded(String amountRounded) {
    this.amountRounded = amountRounded;
  }

  public List<ParkopediaCostArg> getArgs() {
    return args;
  }

  public void setArgs(List<ParkopediaCostArg> args) {
    this.args = args;
  }

}
