/*
 * Defines the ten calls a client makes to the IR service and the Binder plumbing that carries
 * them. Stub is the service side: onTransact checks the interface token, reads the arguments,
 * calls the abstract method with a fresh StatusCode and writes the result. Proxy is the client
 * side: each method writes the token and its int or binder arguments, transacts with a code from
 * Stub, rethrows any exception from the reply, then reads the return value and the StatusCode.
 * asInterface joins the two, returning the local object when the binder lives in this process and
 * a Proxy otherwise. Both sides must keep the same codes and the same parcel order.
 */
package com.draratro.remotecontrol.ir.rawinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the IR service app. Every call takes a StatusCode as an out argument: the
 * service fills it in (100 is success) and it travels back in the reply after the return value.
 */
public interface IPublicRemoteControl extends IInterface
{
  /**
   * Returns the client id that later calls take as cid; the callback is the binder through which
   * the service notifies this client.
   */
  public abstract int register(StatusCode result, IPublicRemoteControlCallback callback)
    throws RemoteException;

  public abstract void unregister(StatusCode result, int cid)
    throws RemoteException;

  public abstract void queryRegisteredDevices(StatusCode result, int cid)
    throws RemoteException;

  public abstract int getCategory(StatusCode result, int cid, int did)
    throws RemoteException;

  public abstract String getMaker(StatusCode result, int cid, int did)
    throws RemoteException;

  public abstract String getName(StatusCode result, int cid, int did)
    throws RemoteException;

  public abstract List<KeyInfo> getKeys(StatusCode result, int cid, int did)
    throws RemoteException;

  public abstract void sendKey(StatusCode result, int cid, int did, int keyType)
    throws RemoteException;

  public abstract void repeatKey(StatusCode result, int cid, int did, int keyType)
    throws RemoteException;

  /**
   * Names no device or key, only the client id.
   */
  public abstract void stopKey(StatusCode result, int cid)
    throws RemoteException;

  /**
   * Receiving side: unpacks each transaction code and dispatches it to the abstract method
   * implemented by the service.
   */
  public static abstract class Stub extends Binder
    implements IPublicRemoteControl
  {
    /**
     * Written as the token by every Proxy call and checked by enforceInterface in Stub; a
     * different string on either side makes each call fail that check.
     */
    private static final String DESCRIPTOR = "com.draratro.remotecontrol.ir.rawinterface.IPublicRemoteControl";
    /**
     * Codes shared by Proxy and Stub; a call must use the same number on both sides, so
     * renumbering one breaks every peer still using the old number.
     */
    static final int TRANSACTION_register = 1;
    static final int TRANSACTION_unregister = 2;
    static final int TRANSACTION_queryRegisteredDevices = 3;
    static final int TRANSACTION_getCategory = 4;
    static final int TRANSACTION_getMaker = 5;
    static final int TRANSACTION_getName = 6;
    static final int TRANSACTION_getKeys = 7;
    static final int TRANSACTION_sendKey = 8;
    static final int TRANSACTION_repeatKey = 9;
    static final int TRANSACTION_stopKey = 10;

    public Stub()
    {
      // Records this object under DESCRIPTOR, so queryLocalInterface on it returns itself and
      // asInterface can skip Proxy within the process.
      attachInterface(this, DESCRIPTOR);
    }

    public static IPublicRemoteControl asInterface(IBinder obj)
    {
      // Null in gives null out, so callers must check the result before use.
      if (obj == null)
        return null;
      IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
      // Same-process callers get the object itself; others get a Proxy that parcels each call.
      if (localInterface instanceof IPublicRemoteControl)
        return (IPublicRemoteControl)localInterface;
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder()
    {
      // On the service side the Stub is itself the binder that goes to clients.
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Out argument: the Proxy sends none, so a new one is filled in and written after the
      // return value. Arguments are read in the Proxy's write order (left to right).
      StatusCode statusCode = new StatusCode();
      switch (code)
      {
      // The callback arrives as a strong binder and is converted back to the callback interface;
      // the new client id goes in the reply ahead of the status.
      case TRANSACTION_register:
        data.enforceInterface(DESCRIPTOR);
        int cid = register(statusCode, IPublicRemoteControlCallback.Stub.asInterface(data.readStrongBinder()));
        // writeNoException must come before any return value, because Proxy calls readException
        // before reading anything else.
        reply.writeNoException();
        reply.writeInt(cid);
        break;
      // Void calls write no return value, so their reply holds only the exception header, the flag
      // and the status.
      case TRANSACTION_unregister:
        data.enforceInterface(DESCRIPTOR);
        unregister(statusCode, data.readInt());
        reply.writeNoException();
        break;
      case TRANSACTION_queryRegisteredDevices:
        data.enforceInterface(DESCRIPTOR);
        queryRegisteredDevices(statusCode, data.readInt());
        reply.writeNoException();
        break;
      case TRANSACTION_getCategory:
        data.enforceInterface(DESCRIPTOR);
        int category = getCategory(statusCode, data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeInt(category);
        break;
      case TRANSACTION_getMaker:
        data.enforceInterface(DESCRIPTOR);
        String maker = getMaker(statusCode, data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeString(maker);
        break;
      case TRANSACTION_getName:
        data.enforceInterface(DESCRIPTOR);
        String name = getName(statusCode, data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeString(name);
        break;
      case TRANSACTION_getKeys:
        data.enforceInterface(DESCRIPTOR);
        List<KeyInfo> keys = getKeys(statusCode, data.readInt(), data.readInt());
        reply.writeNoException();
        // writeTypedList writes the count and then each KeyInfo through its writeToParcel; Proxy
        // reads it back with KeyInfo.CREATOR.
        reply.writeTypedList(keys);
        break;
      case TRANSACTION_sendKey:
        data.enforceInterface(DESCRIPTOR);
        sendKey(statusCode, data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        break;
      case TRANSACTION_repeatKey:
        data.enforceInterface(DESCRIPTOR);
        repeatKey(statusCode, data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        break;
      case TRANSACTION_stopKey:
        data.enforceInterface(DESCRIPTOR);
        stopKey(statusCode, data.readInt());
        reply.writeNoException();
        break;
      // Answers the descriptor query and returns early, so this reply carries no StatusCode.
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      default:
        // Unknown codes go to Binder's own handling and also skip the status write below.
        return super.onTransact(code, data, reply, flags);
      }
      // The 1 marks the out argument as present; Proxy reads the status only after a non-zero
      // flag. If the service never set the status it goes out as 0, which is not the success value
      // 100.
      reply.writeInt(1);
      // StatusCode.writeToParcel writes just its int, whatever flags it is given.
      statusCode.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
      return true;
    }

    /**
     * Sending side: writes the token and every argument but the StatusCode, then reads the return
     * value and the StatusCode from the reply.
     */
    private static class Proxy
      implements IPublicRemoteControl
    {
      /**
       * Binder of the remote service; every call transacts on it.
       */
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      @Override
      public int register(StatusCode result, IPublicRemoteControlCallback callback)
        throws RemoteException
      {
        // Both parcels come from Android's pool and go back in finally, even when transact or
        // readException throws; neither may be touched after the method returns.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // A null callback is sent as a null binder rather than failing here.
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          // Flags 0 make a two-way call, so transact returns only once the Stub has filled reply.
          this.mRemote.transact(Stub.TRANSACTION_register, data, reply, 0);
          // Rethrows an exception the Stub wrote in place of writeNoException, before any field is
          // read.
          reply.readException();
          // Read order mirrors the Stub's writes: return value, then flag, then status.
          int cid = reply.readInt();
          // With a zero flag the caller's StatusCode keeps whatever value it held before the call.
          if (reply.readInt() != 0)
            result.readFromParcel(reply);
          return cid;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void unregister(StatusCode result, int cid)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Only the client id goes out; the reply has no return value, so the flag follows the
          // exception header directly.
          data.writeInt(cid);
          this.mRemote.transact(Stub.TRANSACTION_unregister, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0)
            result.readFromParcel(reply);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void queryRegisteredDevices(StatusCode result, int cid)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(cid);
          this.mRemote.transact(Stub.TRANSACTION_queryRegisteredDevices, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0)
            result.readFromParcel(reply);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getCategory(StatusCode result, int cid, int did)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(cid);
          data.writeInt(did);
          this.mRemote.transact(Stub.TRANSACTION_getCategory, data, reply, 0);
          reply.readException();
          // Read before the flag, as in the Stub, where the category is written right after
          // writeNoException.
          int category = reply.readInt();
          if (reply.readInt() != 0)
            result.readFromParcel(reply);
          return category;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getMaker(StatusCode result, int cid, int did)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(cid);
          data.writeInt(did);
          this.mRemote.transact(Stub.TRANSACTION_getMaker, data, reply, 0);
          reply.readException();
          String maker = reply.readString();
          if (reply.readInt() != 0)
            result.readFromParcel(reply);
          return maker;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getName(StatusCode result, int cid, int did)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(cid);
          data.writeInt(did);
          this.mRemote.transact(Stub.TRANSACTION_getName, data, reply, 0);
          reply.readException();
          String name = reply.readString();
          if (reply.readInt() != 0)
            result.readFromParcel(reply);
          return name;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<KeyInfo> getKeys(StatusCode result, int cid, int did)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(cid);
          data.writeInt(did);
          this.mRemote.transact(Stub.TRANSACTION_getKeys, data, reply, 0);
          reply.readException();
          // createTypedArrayList reads the count and builds each KeyInfo with CREATOR; a list
          // written as null comes back as null.
          List<KeyInfo> keys = reply.createTypedArrayList(KeyInfo.CREATOR);
          if (reply.readInt() != 0)
            result.readFromParcel(reply);
          return keys;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void sendKey(StatusCode result, int cid, int did, int keyType)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(cid);
          data.writeInt(did);
          // Arguments go in the order cid, did, keyType, matching the Stub's three reads.
          data.writeInt(keyType);
          this.mRemote.transact(Stub.TRANSACTION_sendKey, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0)
            result.readFromParcel(reply);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void repeatKey(StatusCode result, int cid, int did, int keyType)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(cid);
          data.writeInt(did);
          data.writeInt(keyType);
          this.mRemote.transact(Stub.TRANSACTION_repeatKey, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0)
            result.readFromParcel(reply);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void stopKey(StatusCode result, int cid)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // stopKey carries a single int, so the Stub reads exactly one.
          data.writeInt(cid);
          this.mRemote.transact(Stub.TRANSACTION_stopKey, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0)
            result.readFromParcel(reply);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
