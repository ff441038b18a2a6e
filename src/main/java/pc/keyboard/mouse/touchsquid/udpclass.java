/*
 * Wraps a UDP socket that sends text messages to a fixed address and port and passes each received
 * packet, as a string, to a named sub on a parent object. _initialize sets up the BA context,
 * which raises class_globals to reset every field to its default, and then stores the parent,
 * callback and port. _start then binds the socket, _sendstring sends tagged messages, incoming
 * packets arrive through the UDP event at _udp_packetarrived, and _close shuts the socket.
 */
package pc.keyboard.mouse.touchsquid;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class udpclass extends B4AClass.ImplB4AClass
  implements BA.SubDelegator
{
  private static HashMap<String, Method> htSubs;
  public Common __c = null;
  public SocketWrapper.UDPSocket _udps1 = null;
  public String _myipstring = "";
  public int _myport = 0;
  public Object _myparent = null;
  public String _mycallback = "";
  public int _tog = 0;
  public main _main = null;

  public String _class_globals()
    throws Exception
  {
    this._udps1 = new SocketWrapper.UDPSocket();
    this._myipstring = "255.255.255.255";
    this._myport = 62108;
    this._myparent = new Object();
    this._mycallback = "";
    this._tog = 0;
    return "";
  }

  public String _close()
    throws Exception
  {
    this._udps1.Close();
    return "";
  }

  public String _initialize(BA ba, Object parent, String callback, int port)
    throws Exception
  {
    innerInitialize(ba);
    // These assignments must come after innerInitialize, because the class_globals event raised
    // there would reset them, for example setting the port back to 62108.
    this._myparent = parent;
    this._mycallback = callback;
    this._myport = port;
    return "";
  }

  public String _sendstring(String message)
    throws Exception
  {
    // each message carries a rolling 0-9 counter after a '|' separator
    byte[] payload = (message + "|" + BA.NumberToString(this._tog)).getBytes("UNICODE");
    this._tog = (1 + this._tog);
    // The counter wraps from 9 back to 0, so successive messages carry 0 through 9 and then
    // repeat.
    if (this._tog == 10)
      this._tog = 0;
    SocketWrapper.UDPSocket.UDPPacket packet = new SocketWrapper.UDPSocket.UDPPacket();
    packet.Initialize(payload, this._myipstring, this._myport);
    this._udps1.Send(packet);
    return "";
  }

  public String _start()
    throws Exception
  {
    // The "UDP" event prefix routes incoming packets to _udp_packetarrived, and the socket binds
    // to the port that was set in _initialize.
    this._udps1.Initialize(this.ba, "UDP", this._myport, 1000);
    return "";
  }

  public String _udp_packetarrived(SocketWrapper.UDPSocket.UDPPacket packet)
    throws Exception
  {
    String str = Common.BytesToString(packet.getData(), packet.getOffset(), packet.getLength(), "UTF8");
    // With an empty callback name, arriving packets are decoded and then dropped.
    if (!this._mycallback.equals(""))
      Common.CallSubNew2(getActivityBA(), this._myparent, this._mycallback, str);
    return "";
  }

  @Override
  public Object callSub(String sub, Object sender, Object[] args)
    throws Exception
  {
    this.ba.sharedProcessBA.sender = sender;
    // Only records the sender and always reports the sub as not found.
    return BA.SubDelegator.SubNotFound;
  }

  private void innerInitialize(BA parentBA)
    throws Exception
  {
    // The BA is built only once per instance. The static htSubs map is filled by the first
    // instance and reused by all later ones.
    if (this.ba == null)
    {
      this.ba = new BA(parentBA, this, htSubs, "pc.keyboard.mouse.touchsquid.udpclass");
      if (htSubs == null)
      {
        this.ba.loadHtSubs(getClass());
        htSubs = this.ba.htSubs;
      }
      if ((this.ba.getClass().getName().endsWith("ShellBA")))
        this.ba.raiseEvent2(null, true, "CREATE", true, "pc.keyboard.mouse.touchsquid.udpclass", this.ba);
    }
    // Runs on every call, so calling initialize again resets all fields to their defaults.
    this.ba.raiseEvent2(null, true, "class_globals", false, new Object[0]);
  }
}
