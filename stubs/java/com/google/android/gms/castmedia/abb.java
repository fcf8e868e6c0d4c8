// Stand-in for the Cast framework's IMediaRouter proxy (obfuscated as castmedia.abb): marshals each aaz call into a
// transaction on the remote binder, in the layout its stub aba reads (descriptor, then a presence int before each
// Bundle), and reads the reply.
package com.google.android.gms.castmedia;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class abb implements aaz {
    private static final String DESCRIPTOR = "com.google.android.gms.cast.framework.internal.IMediaRouter";
    private final IBinder remote;

    abb(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private static void writeBundle(Parcel data, Bundle bundle) {
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
    }

    /** Runs a transaction; the reader (may be null) reads the reply after the no-exception marker. */
    private <T> T call(int code, Writer writer, Reader<T> reader) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writer.write(data);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reader == null ? null : reader.read(reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private interface Writer {
        void write(Parcel data);
    }

    private interface Reader<T> {
        T read(Parcel reply);
    }

    private static final Reader<Boolean> BOOLEAN = new Reader<Boolean>() {
        @Override
        public Boolean read(Parcel reply) {
            return reply.readInt() != 0;
        }
    };

    @Override
    public void a(final Bundle selector, final abc callback) throws RemoteException {
        call(1, new Writer() {
            @Override
            public void write(Parcel data) {
                writeBundle(data, selector);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            }
        }, null);
    }

    @Override
    public void a(final Bundle selector, final int flags) throws RemoteException {
        call(2, new Writer() {
            @Override
            public void write(Parcel data) {
                writeBundle(data, selector);
                data.writeInt(flags);
            }
        }, null);
    }

    @Override
    public void a(final Bundle selector) throws RemoteException {
        call(3, new Writer() {
            @Override
            public void write(Parcel data) {
                writeBundle(data, selector);
            }
        }, null);
    }

    @Override
    public boolean b(final Bundle selector, final int flags) throws RemoteException {
        return call(4, new Writer() {
            @Override
            public void write(Parcel data) {
                writeBundle(data, selector);
                data.writeInt(flags);
            }
        }, BOOLEAN);
    }

    @Override
    public void a(final String routeId) throws RemoteException {
        call(5, new Writer() {
            @Override
            public void write(Parcel data) {
                data.writeString(routeId);
            }
        }, null);
    }

    @Override
    public void b() throws RemoteException {
        call(6, NOTHING, null);
    }

    @Override
    public boolean c() throws RemoteException {
        return call(7, NOTHING, BOOLEAN);
    }

    @Override
    public Bundle b(final String routeId) throws RemoteException {
        return call(8, new Writer() {
            @Override
            public void write(Parcel data) {
                data.writeString(routeId);
            }
        }, new Reader<Bundle>() {
            @Override
            public Bundle read(Parcel reply) {
                return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
            }
        });
    }

    @Override
    public String d() throws RemoteException {
        return call(9, NOTHING, new Reader<String>() {
            @Override
            public String read(Parcel reply) {
                return reply.readString();
            }
        });
    }

    @Override
    public int a() throws RemoteException {
        return call(10, NOTHING, new Reader<Integer>() {
            @Override
            public Integer read(Parcel reply) {
                return reply.readInt();
            }
        });
    }

    private static final Writer NOTHING = new Writer() {
        @Override
        public void write(Parcel data) {
        }
    };
}
