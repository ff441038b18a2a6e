/*
 * Defines a Binder callback contract for reporting the results of maker and registered-device
 * queries, the outcomes of send, repeat and stop key requests, device registration and attribute
 * changes, and fatal errors. Stub is the receiving side: onTransact checks the interface token,
 * reads the arguments for each transaction code and dispatches to the abstract methods a subclass
 * implements. Proxy is the sending side: each method writes the token and then the arguments in
 * exactly the order Stub reads them, and sends the transaction one-way. asInterface chooses
 * between the in-process Stub and a Proxy. A nullable StatusCode travels as an int flag, followed
 * by the parcelled object only when the flag is 1.
 */
package com.draratro.remotecontrol.ir.rawinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every callback returns void and carries only device ids, string or int arrays, or a StatusCode.
 * Because Proxy sends each one one-way, nothing an implementation returns or throws reaches the
 * sender.
 */
public interface IPublicRemoteControlCallback extends IInterface
{
  /**
   * The device id travels as a single int with no null marker, since it is a primitive.
   */
  public abstract void notifyDeviceAttributeChanged(int did)
    throws RemoteException;

  public abstract void notifyDeviceRegistered(int did)
    throws RemoteException;

  public abstract void notifyDeviceUnregistered(int did)
    throws RemoteException;

  public abstract void notifyFatalError(StatusCode reason)
    throws RemoteException;

  public abstract void onQueryMakers(StatusCode result, String[] makers)
    throws RemoteException;

  public abstract void onQueryRegisteredDevices(StatusCode result, int[] dids)
    throws RemoteException;

  public abstract void onRepeatKey(StatusCode result)
    throws RemoteException;

  public abstract void onSendKey(StatusCode result)
    throws RemoteException;

  public abstract void onStopKey(StatusCode result)
    throws RemoteException;

  /**
   * A concrete subclass implements the nine callbacks. The constructor registers this object under
   * DESCRIPTOR, so asInterface in the same process finds it.
   */
  public static abstract class Stub extends Binder
    implements IPublicRemoteControlCallback
  {
    /**
     * Both sides must use the same token string: enforceInterface rejects any incoming parcel
     * whose token differs.
     */
    private static final String DESCRIPTOR = "com.draratro.remotecontrol.ir.rawinterface.IPublicRemoteControlCallback";
    /**
     * These codes are the wire protocol and are not numbered in declaration order. onQueryMakers
     * is 1, onQueryRegisteredDevices 2, onSendKey 3, onRepeatKey 4, onStopKey 5, the three device
     * notifications 6 to 8 and notifyFatalError 9. A separately built peer must use identical
     * numbers.
     */
    static final int TRANSACTION_notifyDeviceAttributeChanged = 8;
    static final int TRANSACTION_notifyDeviceRegistered = 6;
    static final int TRANSACTION_notifyDeviceUnregistered = 7;
    static final int TRANSACTION_notifyFatalError = 9;
    static final int TRANSACTION_onQueryMakers = 1;
    static final int TRANSACTION_onQueryRegisteredDevices = 2;
    static final int TRANSACTION_onRepeatKey = 4;
    static final int TRANSACTION_onSendKey = 3;
    static final int TRANSACTION_onStopKey = 5;

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. When the binder lives in this process, the Stub itself is
     * returned, so calls become direct Java calls with no parcelling. Otherwise the binder is
     * wrapped in a new Proxy.
     */
    public static IPublicRemoteControlCallback asInterface(IBinder obj)
    {
      if (obj == null)
        return null;
      IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
      if (localInterface instanceof IPublicRemoteControlCallback)
        return (IPublicRemoteControlCallback)localInterface;
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Each handled code returns true. Every case reads its arguments in the same order the
     * matching Proxy method wrote them, so changing the order on one side alone corrupts the data.
     * No case writes to reply, which one-way callers pass as null.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Shared by all cases that take a StatusCode; each case assigns it before use.
      StatusCode statusCode;
      switch (code)
      {
      case TRANSACTION_onQueryMakers:
        data.enforceInterface(DESCRIPTOR);
        // A nonzero flag means a StatusCode follows in the parcel; zero means the sender passed
        // null and nothing follows. For example, Proxy.onSendKey(null) writes the token and then
        // 0, so onSendKey here receives null.
        if (data.readInt() != 0)
          statusCode = StatusCode.CREATOR.createFromParcel(data);
        else
          statusCode = null;
        // Gives null when the sender passed a null array, because writeStringArray marks a null
        // array with a length of -1.
        String[] makers = data.createStringArray();
        onQueryMakers(statusCode, makers);
        return true;
      case TRANSACTION_onQueryRegisteredDevices:
        data.enforceInterface(DESCRIPTOR);
        if (data.readInt() != 0)
          statusCode = StatusCode.CREATOR.createFromParcel(data);
        else
          statusCode = null;
        // Same null rule as the string array: a null int array sent by Proxy arrives as null.
        int[] dids = data.createIntArray();
        onQueryRegisteredDevices(statusCode, dids);
        return true;
      case TRANSACTION_onSendKey:
        data.enforceInterface(DESCRIPTOR);
        if (data.readInt() != 0)
          statusCode = StatusCode.CREATOR.createFromParcel(data);
        else
          statusCode = null;
        onSendKey(statusCode);
        return true;
      case TRANSACTION_onRepeatKey:
        data.enforceInterface(DESCRIPTOR);
        if (data.readInt() != 0)
          statusCode = StatusCode.CREATOR.createFromParcel(data);
        else
          statusCode = null;
        onRepeatKey(statusCode);
        return true;
      case TRANSACTION_onStopKey:
        data.enforceInterface(DESCRIPTOR);
        if (data.readInt() != 0)
          statusCode = StatusCode.CREATOR.createFromParcel(data);
        else
          statusCode = null;
        onStopKey(statusCode);
        return true;
      case TRANSACTION_notifyDeviceRegistered:
        data.enforceInterface(DESCRIPTOR);
        // The id is read directly, with no flag in front of it, matching
        // Proxy.notifyDeviceRegistered.
        int registeredId = data.readInt();
        notifyDeviceRegistered(registeredId);
        return true;
      case TRANSACTION_notifyDeviceUnregistered:
        data.enforceInterface(DESCRIPTOR);
        int unregisteredId = data.readInt();
        notifyDeviceUnregistered(unregisteredId);
        return true;
      case TRANSACTION_notifyDeviceAttributeChanged:
        data.enforceInterface(DESCRIPTOR);
        int changedId = data.readInt();
        notifyDeviceAttributeChanged(changedId);
        return true;
      case TRANSACTION_notifyFatalError:
        data.enforceInterface(DESCRIPTOR);
        if (data.readInt() != 0)
          statusCode = StatusCode.CREATOR.createFromParcel(data);
        else
          statusCode = null;
        notifyFatalError(statusCode);
        return true;
      // Answers descriptor queries without enforceInterface.
      case INTERFACE_TRANSACTION:
        // Descriptor queries expect the token string in the reply.
        reply.writeString(DESCRIPTOR);
        return true;
      default:
        // Codes outside this set go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
      }
    }

    /**
     * Implements the contract by marshalling each call into a parcel and sending it to the wrapped
     * remote binder.
     */
    private static class Proxy
      implements IPublicRemoteControlCallback
    {
      /**
       * Set once in the constructor. When the Proxy comes from asInterface it is never null.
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
      public void notifyDeviceAttributeChanged(int did)
        throws RemoteException
      {
        // obtain takes a parcel from a shared pool. The finally block returns it even when
        // transact throws RemoteException.
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(did);
          // One-way, with no reply parcel. The call returns without waiting, and exceptions thrown
          // by the receiver never reach this caller.
          this.mRemote.transact(Stub.TRANSACTION_notifyDeviceAttributeChanged, data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          data.recycle();
        }
      }

      @Override
      public void notifyDeviceRegistered(int did)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(did);
          this.mRemote.transact(Stub.TRANSACTION_notifyDeviceRegistered, data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          data.recycle();
        }
      }

      @Override
      public void notifyDeviceUnregistered(int did)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(did);
          this.mRemote.transact(Stub.TRANSACTION_notifyDeviceUnregistered, data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          data.recycle();
        }
      }

      @Override
      public void notifyFatalError(StatusCode reason)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // The 1 or 0 written here is the null flag that Stub.onTransact checks before reading a
          // StatusCode.
          if (reason != null)
          {
            data.writeInt(1);
            // Flags 0 writes the value without any special return-value handling.
            reason.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(Stub.TRANSACTION_notifyFatalError, data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          data.recycle();
        }
      }

      @Override
      public void onQueryMakers(StatusCode result, String[] makers)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (result != null)
          {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // A null array is written as length -1, so Stub receives null rather than an empty
          // array.
          data.writeStringArray(makers);
          this.mRemote.transact(Stub.TRANSACTION_onQueryMakers, data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          data.recycle();
        }
      }

      @Override
      public void onQueryRegisteredDevices(StatusCode result, int[] dids)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (result != null)
          {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // The same null encoding as the string array applies to the device id array.
          data.writeIntArray(dids);
          this.mRemote.transact(Stub.TRANSACTION_onQueryRegisteredDevices, data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          data.recycle();
        }
      }

      @Override
      public void onRepeatKey(StatusCode result)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (result != null)
          {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Like every Proxy method, this call is FLAG_ONEWAY and passes no reply parcel.
          this.mRemote.transact(Stub.TRANSACTION_onRepeatKey, data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          data.recycle();
        }
      }

      @Override
      public void onSendKey(StatusCode result)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (result != null)
          {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(Stub.TRANSACTION_onSendKey, data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          data.recycle();
        }
      }

      @Override
      public void onStopKey(StatusCode result)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (result != null)
          {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(Stub.TRANSACTION_onStopKey, data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          data.recycle();
        }
      }
    }
  }
}
