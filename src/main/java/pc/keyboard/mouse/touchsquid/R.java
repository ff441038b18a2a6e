package pc.keyboard.mouse.touchsquid;

public final class R
{
  public static final class attr
  {
  }

  public static final class drawable
  {
    public static final int icon = 2130837504;
  }
}
