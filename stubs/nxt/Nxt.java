// Stands in for the NXT node, the peer-to-peer blockchain server, which can't be had here.
// QualaRa starts it as lib/nxt/start.jar and reads its standard output on the Console screen.
// It keeps the ledger in memory, forges each accepted transaction at once into a block of its own,
// and answers on http://localhost:7874/nxt the requests QualaRa sends, keys in the order that
// ../shared/NXT-API.md gives (QualaRa reads answers by token position). Used as an HTTP proxy it
// answers the Overview's price requests from nxt.properties. It opens no connection to its peers.
package nxt;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

public class Nxt {

    static final int PORT = 7874;
    static final Properties settings = new Properties();
    static final long start = System.currentTimeMillis();
    /** Balances in 1/100 NXT, by account id. */
    static final Map<String, Long> balances = new HashMap<String, Long>();
    static final Map<String, Transaction> transactions = new LinkedHashMap<String, Transaction>();
    static final Map<String, Block> blocks = new HashMap<String, Block>();
    /** Alias name to its owner and URI. */
    static final Map<String, String[]> aliases = new LinkedHashMap<String, String[]>();
    static final Map<String, String[]> peers = new LinkedHashMap<String, String[]>();
    static Block lastBlock;

    static class Transaction {
        String id, sender, recipient, message, referencedTransaction, block;
        long amount, fee, deadline;
        int type, subtype, timestamp;
    }

    static class Block {
        String id, previousBlock, nextBlock = "0", generator;
        int height, timestamp;
        Transaction transaction;
    }

    /** An errorCode answer. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String description) {
            super(description);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        try (InputStream in = new FileInputStream("nxt.properties")) {
            settings.load(in);
        }
        for (String key : new TreeSet<String>(settings.stringPropertyNames())) {
            String value = settings.getProperty(key);
            if (key.startsWith("genesis.")) {
                balances.put(key.substring(8), Long.parseLong(value) * 100);
            } else if (key.startsWith("peer.")) {
                peers.put(key.substring(5), value.split(","));
            }
        }
        forge(null);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/nxt", exchange -> {
            Map<String, String> query = query(exchange);
            String answer;
            try {
                answer = answer(query);
            } catch (Refused refused) {
                answer = "{\"errorCode\":" + refused.code + ",\"errorDescription\":\"" + refused.getMessage() + "\"}";
            }
            reply(exchange, 200, query.get("requestType"), answer);
        });
        server.createContext("/v2/api/tradingPair/", exchange -> {
            String pair = exchange.getRequestURI().getPath().substring(20);
            String price = settings.getProperty("price." + pair);
            if (price == null) {
                reply(exchange, 404, "tradingPair " + pair, "{\"error\":\"Unknown pair\"}");
            } else {
                reply(exchange, 200, "tradingPair " + pair, "{\"id\":\"" + pair.replace('_', '/') + "\",\"price\":\"" + price + "\"}");
            }
        });
        server.start();
        System.out.println(new Date() + " NXT node stand-in listening on http://localhost:" + PORT + "/nxt");
    }

    static String answer(Map<String, String> query) {
        String type = query.getOrDefault("requestType", "");
        switch (type) {
            case "getAccountId":
                return "{\"accountId\":\"" + id(param(query, "secretPhrase")) + "\"}";
            case "getBalance": {
                long balance = balances.getOrDefault(identifier(query, "account"), 0L);
                // All three figures are the same balance in this stub, whereas a real NXT node
                // reports an effective balance and an unconfirmed balance that can differ from it.
                return "{\"balance\":" + balance + ",\"effectiveBalance\":" + balance + ",\"unconfirmedBalance\":" + balance + "}";
            }
            case "sendMoney":
                return transact(query, 0, 0, identifier(query, "recipient"), number(query, "amount", 1), null, null);
            case "sendMessage": {
                String referenced = query.containsKey("referencedTransaction") ? identifier(query, "referencedTransaction") : null;
                return transact(query, 1, 0, identifier(query, "recipient"), 0, text(query, "message"), referenced);
            }
            case "assignAlias": {
                String alias = text(query, "alias");
                String uri = text(query, "uri");
                String owner = id(param(query, "secretPhrase"));
                if (aliases.containsKey(alias) && !aliases.get(alias)[0].equals(owner)) {
                    throw new Refused(8, "Alias is already owned by another account");
                }
                String answer = transact(query, 1, 1, owner, 0, null, null);
                aliases.put(alias, new String[] {owner, uri});
                return answer;
            }
            case "getAccountTransactionIds": {
                String account = known(identifier(query, "account"));
                long since = number(query, "timestamp", 0);
                List<String> ids = new ArrayList<String>();
                for (Transaction transaction : transactions.values()) {
                    if (transaction.timestamp >= since && (transaction.sender.equals(account) || transaction.recipient.equals(account))) {
                        ids.add("\"" + transaction.id + "\"");
                    }
                }
                return "{\"transactionIds\":[" + String.join(",", ids) + "]}";
            }
            case "getTransaction": {
                Transaction t = transactions.get(param(query, "transaction"));
                if (t == null) {
                    throw new Refused(5, "Unknown transaction");
                }
                Block block = blocks.get(t.block);
                return "{\"sender\":\"" + t.sender + "\",\"fee\":" + t.fee + ",\"amount\":" + t.amount
                        + ",\"timestamp\":" + t.timestamp + ",\"type\":" + t.type
                        + ",\"confirmations\":" + (lastBlock.height - block.height) + ",\"subtype\":" + t.subtype
                        + ",\"block\":\"" + t.block + "\","
                        + (t.message == null ? "" : "\"attachment\":{\"message\":\"" + t.message + "\"},")
                        + "\"transaction\":\"" + t.id + "\",\"height\":" + block.height + ",\"deadline\":" + t.deadline
                        + ",\"referencedTransaction\":\"" + (t.referencedTransaction == null ? "0" : t.referencedTransaction)
                        + "\",\"recipient\":\"" + t.recipient + "\"}";
            }
            case "listAccountAliases": {
                String account = known(identifier(query, "account"));
                List<String> list = new ArrayList<String>();
                for (Map.Entry<String, String[]> alias : aliases.entrySet()) {
                    if (alias.getValue()[0].equals(account)) {
                        list.add("{\"alias\":\"" + alias.getKey() + "\",\"uri\":\"" + alias.getValue()[1] + "\"}");
                    }
                }
                return "{\"aliases\":[" + String.join(",", list) + "]}";
            }
            case "getState":
                return "{\"lastBlock\":\"" + lastBlock.id + "\",\"numberOfBlocks\":" + (lastBlock.height + 1) + "}";
            case "getBlock": {
                Block b = blocks.get(param(query, "block"));
                if (b == null) {
                    throw new Refused(5, "Unknown block");
                }
                Transaction t = b.transaction;
                // payloadHash, previousBlockHash and generationSignature are only SHA-256 hex of
                // id strings in this stub, not the hashes and signature a real node computes over
                // the block's contents and its generator's key.
                return "{\"transactions\":[" + (t == null ? "" : t.id) + "],\"block\":\"" + b.id
                        + "\",\"previousBlock\":\"" + b.previousBlock + "\",\"numberOfTransactions\":" + (t == null ? 0 : 1)
                        + ",\"version\":1,\"timestamp\":" + b.timestamp + ",\"nextBlock\":\"" + b.nextBlock
                        + "\",\"confirmations\":" + (lastBlock.height - b.height) + ",\"height\":" + b.height
                        + ",\"totalFee\":" + (t == null ? 0 : t.fee) + ",\"payloadHash\":\"" + hex(t == null ? "" : t.id)
                        + "\",\"previousBlockHash\":\"" + hex(b.previousBlock) + "\",\"generationSignature\":\""
                        + hex(b.previousBlock + b.generator) + "\",\"totalAmount\":" + (t == null ? 0 : t.amount)
                        + ",\"generator\":\"" + b.generator + "\"}";
            }
            case "getPeers": {
                List<String> list = new ArrayList<String>();
                for (String address : peers.keySet()) {
                    list.add("\"" + address + "\"");
                }
                return "{\"peers\":[" + String.join(",", list) + "]}";
            }
            case "getPeer": {
                String[] peer = peers.get(param(query, "peer"));
                if (peer == null) {
                    throw new Refused(5, "Unknown peer");
                }
                // Weight, state and both volumes are fixed at 0 in this stub, whereas a real node
                // reports the values it has measured for that peer.
                return "{\"platform\":\"" + peer[0] + "\",\"application\":\"" + peer[1] + "\",\"weight\":0,"
                        + (peer.length > 3 ? "\"hallmark\":\"" + peer[3] + "\"," : "")
                        + "\"state\":0,\"announcedAddress\":\"" + query.get("peer")
                        + "\",\"downloadedVolume\":0,\"version\":\"" + peer[2] + "\",\"uploadedVolume\":0}";
            }
            default:
                throw new Refused(1, "Incorrect request");
        }
    }

    /** Charges amount and fee to the phrase's account, credits the recipient and the forger, and forges the transaction. */
    static String transact(Map<String, String> query, int type, int subtype, String recipient, long amount, String message, String referenced) {
        Transaction t = new Transaction();
        t.sender = id(param(query, "secretPhrase"));
        t.fee = number(query, "fee", 1);
        t.deadline = number(query, "deadline", 1);
        if (balances.getOrDefault(t.sender, 0L) < (amount + t.fee) * 100) {
            throw new Refused(6, "Not enough funds");
        }
        balances.merge(t.sender, -(amount + t.fee) * 100, Long::sum);
        balances.merge(recipient, amount * 100, Long::sum);
        balances.merge(settings.getProperty("forger"), t.fee * 100, Long::sum);
        t.recipient = recipient;
        t.amount = amount;
        t.type = type;
        t.subtype = subtype;
        t.message = message;
        t.referencedTransaction = referenced;
        t.timestamp = now();
        t.id = id(t.sender + t.recipient + amount + t.fee + t.timestamp + message + transactions.size());
        transactions.put(t.id, t);
        forge(t);
        return "{\"transaction\":\"" + t.id + "\"}";
    }

    /** Forges a block holding the transaction (none for the genesis block) on top of the last block. */
    static void forge(Transaction transaction) {
        Block block = new Block();
        block.previousBlock = lastBlock == null ? "0" : lastBlock.id;
        block.height = lastBlock == null ? 0 : lastBlock.height + 1;
        block.timestamp = lastBlock == null ? 0 : now();
        block.generator = settings.getProperty("forger");
        block.transaction = transaction;
        block.id = id(block.previousBlock + (transaction == null ? "genesis" : transaction.id));
        if (transaction != null) {
            transaction.block = block.id;
        }
        if (lastBlock != null) {
            lastBlock.nextBlock = block.id;
        }
        blocks.put(block.id, block);
        lastBlock = block;
    }

    static String param(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refused(3, "Missing " + name);
        }
        return value;
    }

    /** A value that can stand in an answer: QualaRa cuts answers at these characters. */
    static String text(Map<String, String> query, String name) {
        String value = param(query, name);
        if (value.matches(".*[{}\":,\\[\\]].*")) {
            throw new Refused(4, "Incorrect " + name);
        }
        return value;
    }

    static long number(Map<String, String> query, String name, long least) {
        try {
            long value = Long.parseLong(param(query, name));
            if (value >= least) {
                return value;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refused(4, "Incorrect " + name);
    }

    /** An id: an unsigned 64-bit decimal number. */
    static String identifier(Map<String, String> query, String name) {
        try {
            return Long.toUnsignedString(Long.parseUnsignedLong(param(query, name)));
        } catch (NumberFormatException e) {
            throw new Refused(4, "Incorrect " + name);
        }
    }

    /** The account, when the ledger has ever seen it. */
    static String known(String account) {
        if (!balances.containsKey(account)) {
            throw new Refused(5, "Unknown account");
        }
        return account;
    }

    /**
     * Timestamps here count seconds since this process started, so they begin again at zero on
     * each run, whereas a real node counts seconds from the fixed NXT epoch.
     */
    static int now() {
        return (int) ((System.currentTimeMillis() - start) / 1000);
    }

    static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first 8 bytes of the text's SHA-256, as an unsigned decimal: how phrases become account ids. */
    static String id(String text) {
        // The phrase itself is hashed in this stub; a real NXT node first derives the Curve25519
        // public key from the phrase and takes the id from that key's hash, so the same phrase
        // gives a different account id here than on a real node.
        return new BigInteger(1, Arrays.copyOf(sha256(text), 8)).toString();
    }

    static String hex(String text) {
        return String.format("%064x", new BigInteger(1, sha256(text)));
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static void reply(HttpExchange exchange, int status, String request, String answer) throws IOException {
        System.out.println(new Date() + " " + request);
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
